/*
 * Keeps the sound and vibration flags and the scores in the MIDP record store named by storeName.
 * The constructor opens the store, creating it if it is absent, and tells each record's kind by
 * its length: two bytes means flags, any other length means a score. It then fills the static
 * arrays that the rest of the program reads. add writes one score record and reset deletes the
 * store. Records come back in enumeration order, which is not fixed, so scores have no set order.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The record store: one two-byte record with the sound and vibration flags, and one four-byte
 * record for each score. Everything is read into the static arrays once, at construction.
 */
public final class RecordStorage
{
    /**
     * These start empty, so code that reads them before any RecordStorage is built sees no flags
     * and no scores.
     */
    static boolean[] soundValues = new boolean[0];
    static boolean[] vibrationValues = new boolean[0];
    static int[] scores = new int[0];
    
    RecordStore store;
    String storeName = "data";
    
    public RecordStorage()
    {
        Vector flags = new Vector();
        Vector values = new Vector();
        try
        {
            store = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement())
            {
                byte[] record = records.nextRecord();
                if (record.length == 2)
                {
                    flags.addElement(record);
                } else
                {
                    // Any record that is not two bytes long is read as a score from its first four
                    // bytes, big-endian, so bytes 0, 0, 1, 2 give 1 × 256 + 2 = 258.
                    values.addElement(new Integer(new DataInputStream(new ByteArrayInputStream(record)).readInt()));
                }
            }
            records.destroy();
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            System.out.println("Exception in reading records from RMS.");
        }
        // There is one flag pair for each two-byte record, so a store with no such record leaves
        // both arrays empty.
        soundValues = new boolean[flags.size()];
        vibrationValues = new boolean[flags.size()];
        for (int index = 0; index < flags.size(); index++)
        {
            byte[] record = (byte[]) flags.elementAt(index);
            soundValues[index] = record[0] != 0;
            vibrationValues[index] = record[1] != 0;
        }
        scores = new int[values.size()];
        for (int index = 0; index < values.size(); index++)
        {
            scores[index] = ((Integer) values.elementAt(index)).intValue();
        }
    }
    
    // deletes the whole store
    public final void reset()
    {
        try
        {
            // The static arrays keep what the constructor read; only the store itself is removed.
            RecordStore.deleteRecordStore(storeName);
        }
        catch (Exception e)
        {
            // no store yet: nothing to delete
        }
    }
    
    // writes one score record
    public final void add(int score) throws Exception
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Four bytes keep this record apart from the two-byte flag record when the constructor
        // reads it back; the static scores array is not changed here.
        new DataOutputStream(bos).writeInt(score);
        byte[] b = bos.toByteArray();
        store = RecordStore.openRecordStore(storeName, true);
        store.addRecord(b, 0, b.length);
        store.closeRecordStore();
    }
}
