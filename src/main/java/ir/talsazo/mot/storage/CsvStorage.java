/*
 * Moves events between CSV text and the Rokhdad table. loadCsv reads a file line by line, turns
 * each event line into a CalendarEvent and inserts it through the EventDatabase made in the
 * constructor. writeFile saves given text into a folder on external storage. Apart from that
 * database the two methods share no state, and row and lastRowId are overwritten on each imported
 * line.
 */
package ir.talsazo.mot.storage;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import ir.talsazo.mot.entries.CalendarEvent;

public class CsvStorage {

    EventDatabase database;
    CalendarEvent row;
    /**
     * Holds the value returned by the latest insertEvent call in loadCsv.
     */
    long lastRowId;

    public CsvStorage(Context theContext) {
        database = new EventDatabase(theContext);
    }


    // imports every CSV line as an event into the database and returns the file's text
    public String loadCsv(String path) {

        try (FileInputStream fin = new FileInputStream(path);
             InputStreamReader inputStreamReader = new InputStreamReader(fin);
             BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String csvLine;
            StringBuilder stringBuilder = new StringBuilder();
            while ((csvLine = reader.readLine()) != null) {
                // A blank line, such as one at the end of the file, or a header line, whose year
                // column is not a number, holds no event.
                if (!csvLine.matches("[^,]*,\\d+,.*")) continue;
                // The limit 43 keeps trailing empty fields and puts all text after the 42nd comma
                // into columns[42]. A line with 44 fields leaves a comma inside columns[42], and a
                // line ending in a comma leaves it empty. Integer.valueOf rejects both, which ends
                // the import. Since the check above needs plain digits in the second field, a
                // negative year there makes the line be skipped rather than fail. The first field
                // is never read.
                String[] columns = csvLine.split(",",43);
                row = new CalendarEvent();
                // Integer.valueOf rejects spaces and empty text. A bad number, or a line with fewer
                // than 43 fields, throws, and the catch below ends the import there.
                row.setAzYear (Integer.valueOf(columns[1]));
                row.setTaYear(Integer.valueOf(columns[2]));
                row.setYadYear(Integer.valueOf(columns[3]));
                row.setAzMonth(Integer.valueOf(columns[4]));
                row.setTaMonth(Integer.valueOf(columns[5]));
                row.setYadMonth(Integer.valueOf(columns[6]));
                row.setAzDay(Integer.valueOf(columns[7]));
                row.setTaDay(Integer.valueOf(columns[8]));
                row.setYadDay(Integer.valueOf(columns[9]));
                row.setAzHour(Integer.valueOf(columns[10]));
                row.setTaHour(Integer.valueOf(columns[11]));
                row.setYadHour(Integer.valueOf(columns[12]));
                row.setAzMinute(Integer.valueOf(columns[13]));
                row.setTaMinute(Integer.valueOf(columns[14]));
                row.setYadMinute(Integer.valueOf(columns[15]));

                row.setRepeatDaily(columns[16]);
                row.setRepeatDailyExist(Integer.valueOf(columns[17]));
                row.setRepeatWeekly(columns[18]);
                row.setRepeatWeeklyExist(Integer.valueOf(columns[19]));
                row.setRepeatMonthly(columns[20]);
                row.setRepeatMonthlyExist(Integer.valueOf(columns[21]));
                row.setRepeatYearly(columns[22]);
                row.setRepeatYearlyExist(Integer.valueOf(columns[23]));


                row.setSubject(columns[24]);
                row.setPlan(columns[25]);
                row.setProject(columns[26]);
                row.setDescribe(columns[27]);

                row.setNotation(Integer.valueOf(columns[28]));
                row.setAlarm(Integer.valueOf(columns[29]));
                row.setAlarmRemember(Integer.valueOf(columns[30]));
                row.setSuccess(Integer.valueOf(columns[31]));
                row.setTag(columns[32]);

                row.setCustom1(Integer.valueOf(columns[33]));
                row.setCustom2(Integer.valueOf(columns[34]));
                row.setCustom3(Integer.valueOf(columns[35]));
                row.setCustom4(Integer.valueOf(columns[36]));
                row.setCustom5(Integer.valueOf(columns[37]));
                row.setCustom6(Integer.valueOf(columns[38]));
                row.setCustom7(Integer.valueOf(columns[39]));
                row.setCustom8(Integer.valueOf(columns[40]));
                row.setCustom9(Integer.valueOf(columns[41]));
                row.setCustom10(Integer.valueOf(columns[42]));


                // Each line is inserted as soon as it parses. When a later line fails, the earlier
                // events stay in the database even though the method returns the failure text.
                lastRowId = database.insertEvent(row);


                // Only imported lines are appended, each ending in \n, so skipped blank or header
                // lines are not in the result. A file with no event lines returns empty text
                // rather than the single space returned on failure.
                stringBuilder.append(csvLine);
                stringBuilder.append("\n");
            }
            reader.close();
            inputStreamReader.close();
            fin.close();
            return stringBuilder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // On a missing file, a read error or an event line that fails to parse the result is a
        // single space, not null or empty text.
        return " ";
    }


    public boolean writeFile(String filename, String values) {
        // The Master of Time folder is made under the external storage root. mkdir's result is
        // ignored, so an existing folder is reused. If the folder cannot be made, the
        // FileOutputStream below fails and the method returns false.
        File path = Environment.getExternalStorageDirectory();
        File dir = new File(path.getAbsolutePath() + "/" + "Master of Time");
        dir.mkdir();
        String file = dir.getAbsolutePath() + "/" + filename;
        // FileOutputStream without append replaces any file of the same name. OutputStreamWriter
        // encodes values with the platform default charset.
        try (FileOutputStream out = new FileOutputStream(file);
             OutputStreamWriter outWriter = new OutputStreamWriter(out)) {
            outWriter.write(values);
            outWriter.close();
            out.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
