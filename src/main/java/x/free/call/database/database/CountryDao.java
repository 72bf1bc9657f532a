/*
 * Room implements these queries on the country table, reached through AppDatabase.dao().
 */
package x.free.call.database.database;

import android.os.db.CountryInfo;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface CountryDao {

    /**
     * Returns every country row, unordered; an empty table gives an empty array.
     */
    @Query("SELECT * FROM country")
    CountryInfo[] selectAll();

    /**
     * Null when no row has this dialing code.
     */
    @Query("SELECT * FROM country WHERE areaCode = :code LIMIT 1")
    CountryInfo selectByCode(String code);

    /**
     * A row with the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(CountryInfo... countries);
}
