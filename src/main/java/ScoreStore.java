/*
 * Keeps a single saved level as one int record in an RMS record store. The constructor opens or
 * creates the store and an enumeration over it, and seeds level 5 when no record exists. saveLevel
 * adds the first record or overwrites the first enumerated one, and loadLevel reads that same
 * record into game.levelCount. Failures are printed and otherwise ignored.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class ScoreStore {
	
	public RecordStore store;
	public RecordEnumeration records;
	MainCanvas game;
	public boolean empty;

    public ScoreStore(MainCanvas game)
    {
       store = null;
       records = null;
       
        this.game = game;
        try
        {
            store = RecordStore.openRecordStore("le11124tt22svel", true);
            // The enumeration is kept updated, so records added later, such as the seed, show up
            // after reset without enumerating again.
            records = store.enumerateRecords(null, null, true);
        }
        catch (Exception ignore) { }
        
        // With no record, the store is treated as empty and seeded with level 5.
        if (records.numRecords() < 1)
        {    
            empty = true;
            saveLevel(5);
        }
    }

    public void saveLevel(int lvl)
    {
      
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(o);
        try {
            // Stored as 4 bytes by writeInt, the form readInt in loadLevel expects.
            out.writeInt(lvl);
            byte data[] = o.toByteArray();
            if(empty)
            {    
                store.addRecord(data, 0, data.length);
            }
        else{  
                // Overwrites the first enumerated record, the one loadLevel reads.
                records.reset();
                int id = records.nextRecordId();
                store.setRecord(id,data,0,data.length);
            }
            System.out.println("Added  value :"+lvl);
        }
        catch (Exception e) {
            System.out.println("Exception in Add(level)    "+e);
        }
        // Cleared even when the write threw, so every later call uses setRecord.
        empty = false;
    }

    public void loadLevel()
    {
        try {
            records.reset();
            int id = records.nextRecordId();
            ByteArrayInputStream i = new ByteArrayInputStream(store.getRecord(id));
            DataInputStream in = new DataInputStream(i);
            
            int lvl = in.readInt();
          
            // If any step throws, levelCount keeps its previous value.
            game.levelCount=lvl;
            System.out.println("Record get :"+lvl);
        } 
        catch (Exception e) {
            System.out.println("Exception in printScoresHelpe"+e);
            e.printStackTrace();
        }
       
    }
}
