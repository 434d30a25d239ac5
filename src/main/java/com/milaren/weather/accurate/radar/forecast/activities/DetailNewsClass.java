/*
 * Shows one news article passed in by intent extras. Picasso loads the "Image" URL into the image
 * view, and the title, description, author and published text fill the four text views.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.milaren.weather.accurate.radar.forecast.R;
import com.squareup.picasso.Picasso;

public class DetailNewsClass extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singlelayout);
        Intent in=getIntent();
        TextView stitle=findViewById(R.id.stitle);
        TextView contents=findViewById(R.id.scontent);
        TextView sauthor=findViewById(R.id.sauthor);
        TextView spub=findViewById(R.id.spublished);
        ImageView simview=findViewById(R.id.simview);
        String ima=in.getStringExtra("Image");
        Picasso.get().load(ima).into(simview);
        stitle.setText(in.getStringExtra("Title"));
        contents.setText(in.getStringExtra("Description"));
        String author=in.getStringExtra("Author");
        // An author extra holding the literal text "null" is shown as "Sources" instead.
        if(author.contentEquals("null")){
            sauthor.setText("Sources");
        }else {
            sauthor.setText(author);
        }
        // Only the first ten characters of "Published" are shown, so the extra must be at least
        // ten characters long or substring throws.
        spub.setText(in.getStringExtra("Published").substring(0,10));
    }
}
