/*
 * Runs an SQL query for counter values per term and turns the change since the previous run into
 * four bar values and labels. The first load only records the current values in the caller's
 * tables and sets placeholder labels with zero values. Later loads read the new values into the
 * next tables and let CounterDelta compare stored and next values for each of four counters.
 * addDelta records the leading entry of each, and then the stored tables are replaced with the new
 * values, so each load measures against the one before it.
 */
package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;

public class ReportLoader{

 PreparedStatement deltaShortInfoPS;
 ResultSet deltaShortInfoRS;

 /**
  * conceptTable is replaced with a fresh table on every load, so the table passed to the
  * constructor is not updated; the other stored tables are the caller's own objects and are filled
  * and cleared in place.
  */
 Hashtable conceptTable = new Hashtable();
 Hashtable camOld = new Hashtable();
 Hashtable camNew = new Hashtable();
 Hashtable vocDelta = new Hashtable();
 Hashtable lutDelta = new Hashtable();
 Hashtable lendDelta = new Hashtable();
 int group=0;

 // values of the latest query, keyed by term
 Hashtable nextCamOld = new Hashtable();
 Hashtable nextCamNew = new Hashtable();
 Hashtable nextVocDelta = new Hashtable();
 Hashtable nextLutDelta = new Hashtable();
 Hashtable nextLendDelta = new Hashtable();

 CounterDelta camdelta;
 CounterDelta vocdelta;
 CounterDelta lutdelta; 
 CounterDelta morphDelta;

 Connection connection;
 public String query = " ";
 Hashtable camLookup = new Hashtable();
 Hashtable progMap = new Hashtable();


 String info;

 /**
  * Bar data: one value and label per slot, with n the next slot addDelta fills and max the largest
  * whole total seen.
  */
 double[] values = new double[]{0.0};
 String labels[];
 int barCount = 0;
 double max = 0.0;
 int labelWidth = 0;
 long total = 0;
 int n = 0;
 boolean changed = true;

 NumberFormatter numFormat;

 String selKey = " ";

 private static final String[] messages = {
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern()
};

 public ReportLoader(     
   Connection connection, String query, Hashtable conceptTable,
   Hashtable camOld, Hashtable camNew, Hashtable vocDelta,
   Hashtable lutDelta,Hashtable lendDelta, int group,boolean changed, Hashtable camLookup,
   Hashtable progMap, String info){
  this.connection = connection;
 
  this.query = query;
  this.conceptTable = conceptTable;
  this.camOld = camOld;
  this.camNew = camNew;
 
  this.vocDelta = vocDelta;
  this.lutDelta = lutDelta;
  this.lendDelta = lendDelta;
  this.group  = group;

  this.changed  = changed;

  this.camLookup = camLookup;
  this.progMap = progMap;

  this.info = info;

  numFormat = new NumberFormatter();
  // Loading runs at construction only when info holds text; otherwise load must be called later.
  if (!this.info.equals("".intern())){
    load();
  }
 }

  public void load   ()  {
   // Four slots, one per counter passed to addDelta; n restarts at 0 so each load refills slots 0
   // to 3.
   barCount = 4;
   n = 0;
   labels = new String[4];
   values =  new double[4];
   try{

     deltaShortInfoPS = connection.prepareStatement(query);
     deltaShortInfoRS = deltaShortInfoPS.executeQuery();


      new QueryRunner( deltaShortInfoPS, deltaShortInfoRS,camLookup, progMap);

      conceptTable = new Hashtable();

      nextCamOld = new Hashtable();
      nextCamNew = new Hashtable();
      nextVocDelta = new Hashtable();
      nextLutDelta = new Hashtable();
      nextLendDelta = new Hashtable();

      while (deltaShortInfoRS.next()){
       // Columns: 1 is the term, 2 to 5 are the four counters read as longs, and 6 is the value
       // stored in camOld.
       String term = deltaShortInfoRS.getString(1).trim();    
       conceptTable.put(term,String.valueOf(" "));

       // First load: the stored tables simply take the current values, as there is nothing yet to
       // compare.
       if (changed){

        conceptTable.put(term,String.valueOf(" "));
        camOld.put(term, deltaShortInfoRS.getString(6));
        camNew.put(term, String.valueOf(deltaShortInfoRS.getLong(2)));
        vocDelta.put(term, String.valueOf(deltaShortInfoRS.getLong(3)));
        lutDelta.put(term, String.valueOf(deltaShortInfoRS.getLong(4)));
        lendDelta.put(term, String.valueOf(deltaShortInfoRS.getLong(5)));
     }else{

       // A term absent from camNew is seeded with zero counters, so it has a stored entry to
       // compare against.
       if (!camNew.containsKey(term)){
        conceptTable.put(term,String.valueOf(" "));
        camOld.put(term, deltaShortInfoRS.getString(6));
        camNew.put(term, String.valueOf(0));
        vocDelta.put(term, String.valueOf(0));
        lutDelta.put(term, String.valueOf(0));
        lendDelta.put(term, String.valueOf(0));
       }

        nextCamOld.put(term, deltaShortInfoRS.getString(6));
        nextCamNew.put(term, String.valueOf(deltaShortInfoRS.getLong(2)));
        nextVocDelta.put(term, String.valueOf(deltaShortInfoRS.getLong(3)));
        nextLutDelta.put(term, String.valueOf(deltaShortInfoRS.getLong(4)));
        nextLendDelta.put(term, String.valueOf(deltaShortInfoRS.getLong(5)));
     }
    }

    if (changed){
     labels[0] = messages[1];
     labels[1] = messages[2];
     labels[2] = messages[7];
     labels[3] = messages[0];

     values[0] = 0;
     values[1] = 0;
     values[2] = 0;
     values[3] = 0;

     // Clearing changed makes the next load of this instance take the delta path.
     changed=false;
     return;
     }

     // Each CounterDelta is given the terms in conceptTable with the stored and next values of one
     // counter; the four calls fill bar slots 0 to 3 in this order.
     camdelta = new CounterDelta(conceptTable,camNew,nextCamNew,group);
     addDelta(camdelta.names,camdelta.values,messages[3]);

     vocdelta = new CounterDelta(conceptTable,vocDelta,nextVocDelta,group);
     addDelta(vocdelta.names,vocdelta.values,messages[6]);

     lutdelta = new CounterDelta(conceptTable,lutDelta,nextLutDelta,group);
     addDelta(lutdelta.names,lutdelta.values,messages[5]);

     morphDelta = new CounterDelta(conceptTable,lendDelta,nextLendDelta,group);
     addDelta(morphDelta.names,morphDelta.values,messages[4]);


     // Stored tables are rebuilt from the next tables only after all four deltas are built, since
     // CounterDelta and addDelta still read both sets.
     camNew.clear();
     vocDelta.clear();
     lutDelta.clear();
     lendDelta.clear();
     conceptTable.clear();
     camOld.clear();

     for(Enumeration e = nextCamNew.keys() ; e.hasMoreElements() ;){
         String key = e.nextElement().toString();
         camNew.put(key,(String)nextCamNew.get(key));
         vocDelta.put(key,(String)nextVocDelta.get(key));
         lutDelta.put(key,(String)nextLutDelta.get(key));
         lendDelta.put(key,(String)nextLendDelta.get(key));
         conceptTable.put(key,  String.valueOf(" "));
         camOld.put(key,(String)nextCamOld.get(key));
     }
          
     // The next tables are dropped here and recreated at the start of the following load.
     nextCamNew = null;
     nextVocDelta = null;
     nextLutDelta = null;
     nextLendDelta = null;
     nextCamOld = null;
     
   }catch(Exception e){
    // On any failure the error is printed and the result set and statement are passed to
    // ResourceCloser; slots not yet filled keep their defaults.
    System.out.println(e);
    new ResourceCloser(deltaShortInfoRS, deltaShortInfoPS, null, null);
   }
  }

  /**
   * Cleans each name and value in the given arrays and records only the entry at index 0 into slot
   * n of the bar data.
   */
  public void addDelta( String[] names, double[] values,
            String formattedTotal){
    double vd;

   for (int loop = 0; loop<names.length;loop++){
     // Values below 0.01 are rewritten to 0.001 in the caller's array but shown as zero; 0.005
     // becomes 0.001 in values and 0.0 in the label and bar.
     if  (values[loop]<0.01){
       values[loop] =0.001;
       vd = 0.0;
     }
     else{
       vd = values[loop];
     }

     if(names[loop]==null){
       names[loop] = messages[10];
     }
     if(loop==0){
        // selKey takes the camOld value of the leading name from the latest query and is appended
        // to the label.
        selKey = (String)nextCamOld.get(names[loop]);
        this.values[n] = vd;
        this.labels[n] = formattedTotal + messages[9] +
           numFormat.formatValue(vd)+
            numFormat.formatDetail(vd)+""+messages[8]+names[loop]+""+selKey;
        // total truncates the bar value to a whole number; max keeps the largest one across all
        // slots filled so far.
        total = (long)this.values[n];
        labelWidth = Math.max(labelWidth, labels[n].indexOf(""));
        max = Math.max(max, total);
        n++;
     }
   }
  }
}
