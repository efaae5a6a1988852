package ir.selnolin.twoMsms;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ir.selnolin.twoMsms.base.DrawerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt SQLite file shipped in assets as db.sql and copied into the app's database
 * directory. onCreate is empty because the schema comes with the file.
 */
public class DatabaseHelper extends SQLiteOpenHelper 
{
    private static String DB_PATH;
 
    private static String DB_NAME = "db.sql";
 
    private SQLiteDatabase mDataBase;
    private final Context mContext;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHelper(Context context) {
         
        super(context, DB_NAME, null, 1);
        this.mContext = context;
        // DB_PATH is static and reset by every constructor call. It ends with a separator, so
        // DB_PATH + DB_NAME is the full file path.
        DB_PATH = mContext.getDatabasePath(DB_NAME).getParent() + File.separator ;
    }   
 
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void prepareDatabase() throws IOException
    {
        //If database not exists copy it from the assets
 
        boolean mDataBaseExist = checkDataBase();
        if(!mDataBaseExist)
        {
            // Opening through the helper first makes the databases directory and file exist, so
            // the FileOutputStream in copyDataBase has somewhere to write. It is closed again, so
            // no open connection keeps the empty schema when the copy overwrites that file.
            this.getReadableDatabase().close();
            try 
            {
                copyDataBase();
            } 
            catch (IOException mIOException) 
            {
                // A failed copy is fatal: Error is not an Exception, so ordinary catch (Exception)
                // blocks will not handle it.
                throw new Error("Error copying database");
            }
        }
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	String dbPath = DB_PATH + DB_NAME;
    	File dbFile = new File(dbPath);
        // Runs only when the version given to super rises above the stored one. Deleting the file
        // makes the next checkDataBase fail, so createDataBase copies the asset again.
        dbFile.delete();
        Log.d("oldVersion", String.valueOf(oldVersion));
    	
    }
    
    //check that the database file exists and can be opened
    private boolean checkDataBase()
    {
        SQLiteDatabase checkDB = null;
        try
        {
            String myPath = DB_PATH + DB_NAME;
            // Opened read-only just as a probe. Any SQLiteException, including a missing file,
            // counts as no database.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
        }
        catch(SQLiteException e)
        {
        }
        if(checkDB != null){
            checkDB.close();
        }
        return checkDB != null;
    }
 
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private void copyDataBase() throws IOException
    {
        //Open your local db as the input stream
        InputStream mInput      = mContext.getAssets().open(DB_NAME);
        String outFileName      = DB_PATH + DB_NAME;
        OutputStream mOutput    = new FileOutputStream(outFileName);
        byte[] mBuffer          = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, ending the loop. Data moves in chunks of up to 1024
        // bytes.
        while ((mLength = mInput.read(mBuffer))>0)
        {
              mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }
 
    @Override
    public synchronized void close()
    {
        if(mDataBase != null)
            mDataBase.close();
        super.close();
    }
    
  //handle loading the items
    public ArrayList getTitles() {
        ArrayList titles = null;
        
        SQLiteDatabase db =  getReadableDatabase();
        Cursor mCursor = db.rawQuery("SELECT * FROM titles", null);
        // Returns null, not an empty list, when titles has no rows. Column 1 is the second column
        // of each row.
        if(mCursor.moveToFirst()) {
        	titles = new ArrayList();
            do {
            	titles.add(new DrawerItem(mCursor.getString(1)));
            } while(mCursor.moveToNext());
        }
        
        mCursor.close();
		return titles;
    }

}
