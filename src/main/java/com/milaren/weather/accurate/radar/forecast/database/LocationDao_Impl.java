/*
 * Implements the location DAO on a Room database. Each write is handed to an adapter inside its
 * own transaction, and each read becomes LiveData backed by a callable. The four adapters are
 * built once in the constructor and share this instance's database, which the callables also read.
 * Reads rerun whenever location_table is invalidated.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.List;

public final class LocationDao_Impl implements LocationDao {
  final RoomDatabase database;

  private final EntityInsertionAdapter<LocationEntity> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<LocationEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<LocationEntity> updateAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  public LocationDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new LocationInsertAdapter(this, database);
    this.deleteAdapter = new LocationDeleteAdapter(this, database);
    this.updateAdapter = new LocationUpdateAdapter(this, database);
    this.deleteAllAdapter = new DeleteAllLocationsAdapter(this, database);
  }

  @Override
  public void insert(final LocationEntity location) {
    // setTransactionSuccessful() is reached only when the adapter call returns normally.
    // endTransaction() runs in every case.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(location);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final LocationEntity location) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(location);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final LocationEntity location) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If no row has the entity's cityid, handle changes nothing and the transaction still
      // commits.
      updateAdapter.handle(location);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<LocationEntity>> getAllLocations() {
    final String _sql = "SELECT * from location_table";
    // The second argument is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which changes rerun the callable, and false
    // means the query runs outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"location_table"}, false, new AllLocationsCallable(this, _statement));
  }

  @Override
  public LiveData<LocationEntity> getLocation(final String cityId) {
    final String _sql = "SELECT * from location_table where cityid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL; because cityid = NULL is never true in SQL, the LiveData then
    // emits null.
    if (cityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityId);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"location_table"}, false, new SingleLocationCallable(this, _statement));
  }
}
