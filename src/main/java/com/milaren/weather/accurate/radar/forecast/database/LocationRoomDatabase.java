/*
 * Gives the app one shared Room database for locations, created on first request with
 * double-checked locking on the class.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class LocationRoomDatabase extends RoomDatabase {

    public abstract LocationDao getLocationDao();

    private static volatile LocationRoomDatabase instance;

    static LocationRoomDatabase getDatabase(final Context context){
        if(instance==null){
            synchronized (LocationRoomDatabase.class){
                if(instance == null){
                    // The application context keeps the database from holding a shorter-lived
                    // context. A missing migration rebuilds the tables and drops the stored rows.
                    instance = Room.databaseBuilder(context.getApplicationContext(),LocationRoomDatabase.class,"word_database")
                            .fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }
}
