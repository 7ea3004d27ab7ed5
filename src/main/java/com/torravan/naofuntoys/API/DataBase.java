/*
 * Wraps LocalDataBase in static helpers for the rest of the app. Each helper builds a new
 * LocalDataBase on the given Context and forwards one call, so callers never keep a database
 * object themselves. initCartoon seeds the cartoon video table with a fixed list of video IDs
 * under the category "5start" while isAppInstalled reports false, then records the installation
 * and sends the app ID and screen size to the server. getADS copies the stored ad record into
 * ShareData.myads, which Admob and AdsActivity read. DeleteADS removes that stored record.
 */
package com.torravan.naofuntoys.API;

import android.content.Context;
import android.util.Log;

import com.torravan.naofuntoys.Classes.CartoonInfo;
import com.torravan.naofuntoys.Device.HardWare;
import com.torravan.naofuntoys.Device.LocalDataBase;
import com.torravan.naofuntoys.Device.ShareData;

/**
 * Holds no fields. Each method constructs its own LocalDataBase from the Context passed in, so
 * nothing is cached between calls and every call reads or writes what is stored at that moment.
 */
public class DataBase {
    /**
     * SplashActivity calls this on every resume, and a true result makes it start
     * PureDataFromServerADS to fetch a new ad. The rule for when to ask the server lives in
     * LocalDataBase.needToAskServer.
     */
    public static boolean needToAskServerAboutADS(Context context) {
        LocalDataBase database = new LocalDataBase(context);
        return database.needToAskServer();
    }

    /**
     * Writes to the cartoon info table, not the video table. CartoonRowCount and getCartoon read
     * that same table back.
     */
    public static void addCartoon(Context context,String category,String videoID) {
        LocalDataBase database = new LocalDataBase(context);
        database.insertRecordIntoCartoonInfoTable(category,videoID);

    }


    /**
     * Overwrites the shared ShareData.myads with whatever LocalDataBase.getADS returns. The next
     * line logs its id straight away, so getADS must return a record rather than null. A stored
     * placeholder has an id of ".", which Admob.show treats as no local ad.
     */
    public static void getADS(Context context){
        LocalDataBase database = new LocalDataBase(context);
        ShareData.myads = database.getADS();
        Log.e("xcxcxc",ShareData.myads.id);
    }
    /**
     * Admob.show calls this just before it opens the local ad's store page. Admob.show then
     * replaces ShareData.myads with a "." placeholder, so memory and storage both end up without
     * that ad.
     */
    public static void DeleteADS(Context context) {
        LocalDataBase database = new LocalDataBase(context);
        database.DeleteADS();
    }

    /**
     * Reads one row by position from the cartoon info table. CartoonRowCount reports how many rows
     * that table holds, which bounds the index a caller can sensibly pass.
     */
    public static CartoonInfo getCartoon(Context context,int index) {
        LocalDataBase database = new LocalDataBase(context);
       return database.getCartoonFromCartoonInfoTable(index);
    }

    /**
     * Opens a fresh LocalDataBase on every call, so the seeding in initCartoon creates one
     * database object per inserted row.
     */
    public static void addCartoonVideo(Context context,String category,String videoID) {
        LocalDataBase database = new LocalDataBase(context);
        database.insertRecordIntoCartoonVideoInfoTable(category,videoID);

    }
    /**
     * The key string is passed through unchanged, as are deleteRow and CartoonVideoRowCount below.
     */
    public static CartoonInfo getCartoonVideo(Context context,int index,String key) {
        LocalDataBase database = new LocalDataBase(context);
        return database.getCartoonFromCartoonVideoTable(index,key);
    }




    /**
     * Forwards the key unchanged. Which rows match the key is decided entirely by
     * LocalDataBase.deleteRow.
     */
    public static void deleteRow(String key,Context context) {
       LocalDataBase dataBase = new LocalDataBase(context);
       dataBase.deleteRow(key);

    }



    /**
     * Runs on every splash resume, but only while isAppInstalled is false. The installation record
     * is written after the seed rows, so a seeding that stops part way runs again.
     */
    public static void initCartoon(Context context) {
        LocalDataBase dataBase = new LocalDataBase(context);
        // This check gates the whole seeding block. Once insertInstallation below has run, none of
        // the inserts or the server call execute on later resumes.
        if(!dataBase.isAppInstalled()  ) {
            // Empties the video table before inserting, so a rerun after an interrupted seeding
            // starts from zero instead of adding the list on top of rows that were already
            // written.
            dataBase.DeleteAllVideos();
            Log.e("cxddd","dddee");

            // All seed rows share the category "5start" and are added one call at a time in the
            // order listed. A later CartoonVideoRowCount or getCartoonVideo call with that key
            // reads them.
            DataBase.addCartoonVideo(context, "5start", "y4OXbTsmje8");
            DataBase.addCartoonVideo(context, "5start", "xzw6N3pa8E4");
            DataBase.addCartoonVideo(context, "5start", "KmsSWuYwvSE");
            DataBase.addCartoonVideo(context, "5start", "wjWNU4MHDQQ");
            DataBase.addCartoonVideo(context, "5start", "f0SSkjgn-YY");
            DataBase.addCartoonVideo(context, "5start", "HTo9CJ8RMfc");
            DataBase.addCartoonVideo(context, "5start", "GlfGSe_6loU");
            DataBase.addCartoonVideo(context, "5start", "kxHeFJvdBig");
            DataBase.addCartoonVideo(context, "5start", "zf4EWPy7JYU");
            DataBase.addCartoonVideo(context, "5start", "rVDk1zOChkI");
            DataBase.addCartoonVideo(context, "5start", "tFjZtL-wybI");
            DataBase.addCartoonVideo(context, "5start", "K8gPT4nTZx0");
            DataBase.addCartoonVideo(context, "5start", "MnWIWMALdYQ");
            DataBase.addCartoonVideo(context, "5start", "hEAj9GjhEsQ");
            DataBase.addCartoonVideo(context, "5start", "xAgo2KEyaTU");
            DataBase.addCartoonVideo(context, "5start", "xHu_KEdeLAs");
            DataBase.addCartoonVideo(context, "5start", "ayqja3zTcLM");
            DataBase.addCartoonVideo(context, "5start", "2fE1A3c8aYw");
            DataBase.addCartoonVideo(context, "5start", "HO7ISf3mH28");
            DataBase.addCartoonVideo(context, "5start", "D6foVFjtB4g");
            DataBase.addCartoonVideo(context, "5start", "sEl7xfha96k");
            DataBase.addCartoonVideo(context, "5start", "Awc06QAVlYw");
            DataBase.addCartoonVideo(context, "5start", "g8KyRKbHvVo");
            DataBase.addCartoonVideo(context, "5start", "7IknQqwOSWU");
            DataBase.addCartoonVideo(context, "5start", "ot2zqqwOXWs");
            DataBase.addCartoonVideo(context, "5start", "bNW8P9yz6vE");
            DataBase.addCartoonVideo(context, "5start", "kO6TwQGYO_s");


            DataBase.addCartoonVideo(context, "5start", "I-Ur8K48OsI");
            DataBase.addCartoonVideo(context, "5start", "tFee1t1UYOs");
            DataBase.addCartoonVideo(context, "5start", "zaipmggJqLw");
            DataBase.addCartoonVideo(context, "5start", "lyxi85XULXI");
            DataBase.addCartoonVideo(context, "5start", "Gg8BAKPmCcE");
            DataBase.addCartoonVideo(context, "5start", "Eks7vCuQNAg");
            DataBase.addCartoonVideo(context, "5start", "xB6lG6uvjwQ");
            DataBase.addCartoonVideo(context, "5start", "A5V75icdgW4");
            DataBase.addCartoonVideo(context, "5start", "bSuKlzeIM-M");
            DataBase.addCartoonVideo(context, "5start", "BXWGoZUnEos");
            DataBase.addCartoonVideo(context, "5start", "kZWIoAw1z5A");
            DataBase.addCartoonVideo(context, "5start", "DPOtL2AM36M");
            DataBase.addCartoonVideo(context, "5start", "siRFxAdYfUc");
            DataBase.addCartoonVideo(context, "5start", "Glxt-rYoVyw");
            DataBase.addCartoonVideo(context, "5start", "SprHD0V_o5o");
            DataBase.addCartoonVideo(context, "5start", "pDBmUqjY6zo");
            DataBase.addCartoonVideo(context, "5start", "p5u0fiOL1Cs");
            DataBase.addCartoonVideo(context, "5start", "uMHFTF17vbo");
            DataBase.addCartoonVideo(context, "5start", "p2uqr94-mqM");
            DataBase.addCartoonVideo(context, "5start", "6hvMvgug31k");
            DataBase.addCartoonVideo(context, "5start", "lr1jQXpLt58");
            DataBase.addCartoonVideo(context, "5start", "LgSKUf7mo5Y");
            DataBase.addCartoonVideo(context, "5start", "fY9OC-W5kOk");

            DataBase.addCartoonVideo(context, "5start", "6rhTFHnnros");
            DataBase.addCartoonVideo(context, "5start", "9RCzPXXyNCY");
            DataBase.addCartoonVideo(context, "5start", "GE8sIoFKZik");
            DataBase.addCartoonVideo(context, "5start", "8VC9v9EuWUA");
            DataBase.addCartoonVideo(context, "5start", "TUkeXDqj2P4");
            DataBase.addCartoonVideo(context, "5start", "YyE-qNLZQF4");
            DataBase.addCartoonVideo(context, "5start", "WyDuHucnj3Y");
            DataBase.addCartoonVideo(context, "5start", "cIljtqe8etE");
            DataBase.addCartoonVideo(context, "5start", "gRXeV5cJo70");
            DataBase.addCartoonVideo(context, "5start", "ae85nC2xdeU");
            DataBase.addCartoonVideo(context, "5start", "LmDdXqB3Dmo");
            DataBase.addCartoonVideo(context, "5start", "81HUWd2kBX8");
            DataBase.addCartoonVideo(context, "5start", "cLIGxiuTyK8");
            DataBase.addCartoonVideo(context, "5start", "RC809jcT8KI");

            DataBase.addCartoonVideo(context, "5start", "CxPRb4sEwok");
            DataBase.addCartoonVideo(context, "5start", "O9Y58yR3Ffw");
            DataBase.addCartoonVideo(context, "5start", "0gUCqogs5Rk");
            DataBase.addCartoonVideo(context, "5start", "xle5kuFZJ5g");
            DataBase.addCartoonVideo(context, "5start", "o-qmY8EdiOc");
            DataBase.addCartoonVideo(context, "5start", "dihYfKosFVI");
            DataBase.addCartoonVideo(context, "5start", "spQe8-IYn2k");
            DataBase.addCartoonVideo(context, "5start", "bpY9BnUhld4");
            DataBase.addCartoonVideo(context, "5start", "CH6DaaRpwXI");
            DataBase.addCartoonVideo(context, "5start", "DzwRtpWFaaI");

            DataBase.addCartoonVideo(context, "5start", "J6LfFN0acgo");
            DataBase.addCartoonVideo(context, "5start", "T9WY2Jn0a8o");
            DataBase.addCartoonVideo(context, "5start", "pmP0cd7kPC0");
            DataBase.addCartoonVideo(context, "5start", "25NCpu7nQ78");
            DataBase.addCartoonVideo(context, "5start", "Opsjgwc9DUY");
            DataBase.addCartoonVideo(context, "5start", "69a1YwzL2sU");
            DataBase.addCartoonVideo(context, "5start", "K6Mdix667fQ");
            DataBase.addCartoonVideo(context, "5start", "5vOjqF5GohI");
            DataBase.addCartoonVideo(context, "5start", "uwVJxU8stwk");
            DataBase.addCartoonVideo(context, "5start", "vuYjMFpizt8");
            DataBase.addCartoonVideo(context, "5start", "qHaGl-KVDE0");
            DataBase.addCartoonVideo(context, "5start", "KBbijrE2T-Y");
            DataBase.addCartoonVideo(context, "5start", "3vVfIKmJAw0");
            DataBase.addCartoonVideo(context, "5start", "Owz2fGV9dRs");

            DataBase.addCartoonVideo(context, "5start", "M4PyKDBkWdI");
            DataBase.addCartoonVideo(context, "5start", "RxUQHuVikUA");
            DataBase.addCartoonVideo(context, "5start", "dfzLqZLPE9w");
            DataBase.addCartoonVideo(context, "5start", "RryTMM60q-o");
            DataBase.addCartoonVideo(context, "5start", "NIH-ew83Bpg");
            DataBase.addCartoonVideo(context, "5start", "xpHlAeGDpPg");
            DataBase.addCartoonVideo(context, "5start", "gA0qqcC-CqA");
            DataBase.addCartoonVideo(context, "5start", "eW4ASfqS3js");
            DataBase.addCartoonVideo(context, "5start", "cGyv2V4V2hM");
            DataBase.addCartoonVideo(context, "5start", "KCgJ4Qhe4mc");
            DataBase.addCartoonVideo(context, "5start", "qHaGl-KVDE0");
            DataBase.addCartoonVideo(context, "5start", "KBbijrE2T-Y");
            DataBase.addCartoonVideo(context, "5start", "3vVfIKmJAw0");
            DataBase.addCartoonVideo(context, "5start", "Owz2fGV9dRs");
            DataBase.addCartoonVideo(context, "5start", "M4PyKDBkWdI");
            DataBase.addCartoonVideo(context, "5start", "RxUQHuVikUA");
            DataBase.addCartoonVideo(context, "5start", "dfzLqZLPE9w");
            DataBase.addCartoonVideo(context, "5start", "RryTMM60q-o");
            DataBase.addCartoonVideo(context, "5start", "NIH-ew83Bpg");
            DataBase.addCartoonVideo(context, "5start", "xpHlAeGDpPg");
            DataBase.addCartoonVideo(context, "5start", "gA0qqcC-CqA");
            DataBase.addCartoonVideo(context, "5start", "eW4ASfqS3js");
            DataBase.addCartoonVideo(context, "5start", "cGyv2V4V2hM");
            DataBase.addCartoonVideo(context, "5start", "KCgJ4Qhe4mc");
            // Must stay after the last insert. If it were written earlier, a seeding that stopped
            // part way would still mark the app as installed, and the missing rows would never be
            // added.
            dataBase.insertInstallation();

            // Turns the LocalDataBase flag into a one-letter code: isInstallOrUpdate returning
            // false gives "u", and returning true gives "a".
            String installOrUpdate =  !dataBase.isInstallOrUpdate()  ? "u" : "a";

            // Sends ShareData.appID, the screen width and height from HardWare, and the one-letter
            // code. It is started only on the same pass that seeded the table, so it is not sent
            // again once the installation is recorded.
            new PureDataFromServerAddUserAccount(context,ShareData.appID,HardWare.getWidth(context),HardWare.getHeight(context),installOrUpdate).execute();
        }


    }
    /**
     * Row count of the cartoon info table, the same table that getCartoon indexes.
     */
    public static int CartoonRowCount(Context context) {
        LocalDataBase dataBase = new LocalDataBase(context);
        return dataBase.getCountOfRowInCartoonInfoTable();
    }
    /**
     * Counts rows in the video table for the given key, for example "5start" for the rows seeded
     * by initCartoon.
     */
    public static int CartoonVideoRowCount(Context context,String key) {
        LocalDataBase dataBase = new LocalDataBase(context);
        return dataBase.getCountOfRowInCartoonVideoInfoTable(key);
    }

}
