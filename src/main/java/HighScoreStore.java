import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Each record is an 8-byte score written by writeLong, followed by a name written by writeUTF. As
 * a comparator it sorts records by score, highest first. As a filter it matches records whose name
 * equals currentName.
 */
public final class HighScoreStore implements RecordFilter, RecordComparator{ 
   private RecordStore recordStore = null; //holds the handle to the rms
   public RecordEnumeration records;     //Required to enumerate the records
   public long[] scores = new long[5];        //scores read while checking for a high score
   MainCanvas canvas;
   
   public static String currentName = null;

   public HighScoreStore(MainCanvas c) //constructor
   {
       canvas = c;
      System.out.println("Custructor Main_Canvas ");
       try 
       {
           // The true argument creates the store if it does not exist yet.
           recordStore = RecordStore.openRecordStore("High1243score",true);
          
           //get the no of records matching the filter so that if we are opening
           //for the first time we can put some emtry entries in recordStore
           RecordEnumeration enumeration = recordStore.enumerateRecords(null,this,true);
           // The enumeration has no filter, so this counts every record. All five placeholder rows
           // get stored because checkScore accepts any score while the store holds five or fewer
           // records.
           if (enumeration.numRecords()<=1) {
                this.addScore(0,"-------");
                this.addScore(0,"-------");
                this.addScore(0,"-------");
                this.addScore(0,"-------");
                this.addScore(0,"-------");
           }
       } 
       catch (RecordStoreException ex) {
           System.out.println(ex);
           ex.printStackTrace();
       }
   }// end of constructor
   
   /****************************************************
    *Adds the user name and score specified to the recordStore
    *@params score specifies the user score
    *@params name specified the User
    *************************************************/
    public final void addScore(long score, String name) {
        System.out.println("Add :"+score);
        System.out.println("Add :"+name);
        
        // A score that does not qualify is dropped without writing anything.
        if (!(checkScore(score))) return; 
        
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream outr = new DataOutputStream(bas);
        try {
            // The field order must match every reader here: the long first, then the UTF name.
            outr.writeLong(score);
            outr.writeUTF(name);
           System.out.println(" writing ");
        } catch (IOException ex) {
            System.out.println("abc   "+ex);
            ex.printStackTrace();
        }
        byte[] temp = bas.toByteArray();

        try {
            System.out.println("adding ");
            // Records are only ever added, never replaced or deleted, so the store keeps growing.
            // Readers take the top entries from the sorted enumeration.
            recordStore.addRecord(temp, 0, temp.length);

        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }//end addScore
   
   /**
    * A null currentName matches nothing, and the record is not read.
    */
   public final boolean matches(byte[] candidate) throws IllegalArgumentException {
        if (currentName==null) return false;

        ByteArrayInputStream bas = new ByteArrayInputStream(candidate);
        DataInputStream inr = new DataInputStream(bas);

        long score = 0;
        String sname = null;
        try {
            score = inr.readLong();
            sname = inr.readUTF();
        } catch (EOFException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        // If the name could not be read, sname is still null and the record does not match.
        return currentName.equals(sname);
    }
    /**
     * Higher scores sort first. For example, with rec1 at 100 and rec2 at 50 this returns PRECEDES,
     * so 100 is listed before 50.
     */
    public final int compare(byte[] rec1, byte[] rec2) {

        ByteArrayInputStream basL = new ByteArrayInputStream(rec1);
        DataInputStream inrL = new DataInputStream(basL);

        ByteArrayInputStream basH = new ByteArrayInputStream(rec2);
        DataInputStream inrH = new DataInputStream(basH);
        long score1 = 0;
        long score2 = 0;
        try {
            // If a score cannot be read, it stays 0 for the comparison.
            score1 = inrL.readLong();
            score2 = inrH.readLong();
        } catch (EOFException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }

        if (score1 > score2) {
            return RecordComparator.PRECEDES;
        } else if (score1 < score2) {
            return RecordComparator.FOLLOWS;
        } else {
            return RecordComparator.EQUIVALENT;
        }
    }   
    //copies up to five scores and names into the canvas
    private void fillScores(RecordEnumeration records){
        
        int index = 0;
        try {
   
          System.out.println("printScoresHelper gedhsdfvbdfv");
          // Copies at most five entries, into indexes 0 to 4. canvas.scores and canvas.names must
          // each hold at least five slots.
          while(records.hasNextElement() && index<=4){
             System.out.println("printScoresHelper ");
             int t = records.nextRecordId();
             System.out.println("I :"+index);
             ByteArrayInputStream bas = new ByteArrayInputStream(recordStore.getRecord(t));
             DataInputStream inr = new DataInputStream(bas);
                try{
                       long score = inr.readLong();
                       String name = inr.readUTF();
                       System.out.println(name+" = "+score);
                       System.out.println("iMYCan class :"+canvas);
                                  
                       canvas.scores[index]=score;
                       canvas.names[index]=name;
                       System.out.println(" Rms "+canvas.names[index]);
                       // The index moves on only after a full read, so a short record is skipped
                       // without leaving a gap.
                       index+=1;
                 }
                 catch (EOFException ex) {
                    System.out.println("Exception in printScoresHelpe"+ex);
                    ex.printStackTrace();
                 }
            }//while ends
       }//try ends
       catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
       catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
       
     }
   
   public final void printScores() {
        try {
            System.out.println("rms aa printScores ");
            // The enumeration is a snapshot, not kept updated, and is stored in the public records field.
            records = recordStore.enumerateRecords(null,this,false);
            fillScores( records);
         
        } catch (RecordStoreException ex) {
            System.out.println("Problem In printscore  :"+ex);
            ex.printStackTrace();
        }
    }//printScores ends
   
   private boolean qualifiesHelper(RecordEnumeration records,long scor){
        boolean found = false;
        String name =" ";
        try {            
            // With five or fewer records stored, any score qualifies, so the sixth record is also
            // added without a comparison.
            if(recordStore.getNumRecords()<=5){
              System.out.println(" CheckScoreHelper "+recordStore.getNumRecords());
              found = true;
            }
            else{
              while(records.hasNextElement()){
                int t = records.nextRecordId();
                ByteArrayInputStream bas = new ByteArrayInputStream(recordStore.getRecord(t));
                DataInputStream inr = new DataInputStream(bas);
                try{
                    long score = inr.readLong();
                    name = inr.readUTF();
                    // The comparison is strict, so a tie does not qualify. Any stored record that
                    // is beaten is enough, not only the top five.
                    if(scor>score){
                      System.out.println("tueue   "+score+scor);
                      found = true;
                      break;
                    }
                    else{
                      System.out.println("tueue   "+score+": "+scor);
                    }
                }//try ends
                catch (EOFException ex) {
                    System.out.println("exedfkfguhvbjcbvduygfdshbxcnvbxyfgdh"+ex);
                    ex.printStackTrace();
                }
                
              }//while ends
            }
        } //try ends
        catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        
        return found;
    }
    
    private boolean checkScore(long scor)
    {
        boolean qualify = false;
        try 
        {
            qualify = qualifiesHelper(recordStore.enumerateRecords(null,this,false),scor);
        } //try ends
        catch (RecordStoreException ex) {
            System.out.println("Problem In CheckScore :"+ex);
            ex.printStackTrace();
        }
        return qualify;
    }

    /************************************************************
    * Checks the score given is a score in the highscore table or not
    * if it is returns true else returns false.
    * Uses the helper method isHighScoreHelper
    */
    public final boolean isHighScore(long score)
    {
        boolean qualify = false;
        try 
        {
            System.out.println("rms aa printScores ");
            records = recordStore.enumerateRecords(null,this,false);
            qualify=isHighScoreHelper(score,records);
         } //try ends
        catch (RecordStoreException ex) {
            System.out.println("Problem In printscore  :"+ex);
            ex.printStackTrace();
        }
        return qualify;
    }

    /***********************************************************
    * Helper method used to determine whether the score is a high score or not
    * @params scor holds the score,and the records holds all the records from the
    * data store
    */
    private boolean isHighScoreHelper(long scor, RecordEnumeration records){
        System.out.println("entering in  isHScore :");
        int index =0; //index of the next score slot to fill
        boolean found = false; //holds whether the score is a highscore or not
        try {            
              System.out.println("entering in  while :"+1);
              // Only the five highest records are checked, and the loop returns at the first one
              // the score beats.
              for(int attempt=0; attempt<=4; attempt++){   //only five scores are checked
                System.out.println("I :"+index);
                try{
                   // With fewer than five records this throws. The catch below absorbs it and the
                   // loop goes on without moving the index, so the result is false unless an
                   // existing record was beaten.
                   int t = records.nextRecordId();
                   ByteArrayInputStream bas = new ByteArrayInputStream(recordStore.getRecord(t));
                   DataInputStream inr = new DataInputStream(bas);
                   long scoreI = inr.readLong();
                   System.out.println("isHScore :"+scor+"       "+scoreI);
                   // scores keeps the values read during this call. Slots past an early return
                   // keep values from an earlier call.
                   scores[index]=scoreI;
                   // With top scores 900, 700, 500, 300, 100, a score of 400 returns true at 300,
                   // after filling scores[0..3].
                   if(scor>scores[index]){
                        found = true;
                        return found;
                   }
                   else{
                        found = false;
                   }
                   
                   index++;
              }   //try ends
              catch (Exception ex) {
                 System.out.println("Exception in printScoresHelpe"+ex);
                 ex.printStackTrace();
        }
        }//for ends
        }//try ends
        catch (Exception ex){
           System.out.println("Exception :"+ex);
           ex.printStackTrace();
        }
        //return the output
        return found;
    }
}//class HighScoreStore ends
