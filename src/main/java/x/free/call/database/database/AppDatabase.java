/*
 * Room generates the subclass and its CountryDao. getDatabase builds one instance per process on
 * the file app.db, with only the country table at schema version 1.
 */
package x.free.call.database.database;

import android.content.Context;
import android.os.db.CountryInfo;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's database, opened once. Its callers query it on the main thread.
 */
@Database(entities = {CountryInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract CountryDao dao();

    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            // The application context keeps the single instance from holding any activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
