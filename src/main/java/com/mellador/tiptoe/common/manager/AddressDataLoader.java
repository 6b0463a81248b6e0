/*
 * Loads province and city names from two bundled XML assets into in-memory lists, either on a
 * background thread started by startLoading or on the calling thread when needed. Each getter
 * waits up to 200 ms for a loader thread that is still alive, then returns the stored result or
 * parses the file itself when none is stored yet. parseAddressFile builds a fresh AddressData on
 * each call and wakes waiters on this object once its stream is read. The loader thread parses the
 * main file first, so a waiter can wake before the second file is done.
 */
package com.mellador.tiptoe.common.manager;

import android.content.res.AssetManager;
import android.util.SparseArray;

import com.mellador.tiptoe.App;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AddressDataLoader {
    private static final String ADDRESSES_FILE_NAME = "addresses.xml";
    private static final String UNLIMITED_FILE_NAME = "addresses_unlimited.xml";
    /**
     * Bounds how long a getter blocks for the loader thread; once it lapses with no stored result,
     * the getter parses the asset on its own thread.
     */
    private static final int WAIT_TIMEOUT_MS = 200;

    private AddressData addressData;
    private AddressData unlimitedAddressData;

    private Thread loaderThread;

    /**
     * Walks the pull parser event by event and acts only on start tags. A province's name is its
     * first attribute, and each city joins the list of the most recently seen province. On an I/O
     * or XML error the trace is printed and whatever was gathered so far is returned, possibly
     * empty.
     */
    private AddressData parseAddressFile(String name) {
        AddressData data = new AddressData();
        try {
            AssetManager assetManager = App.getInstance().getAssets();
            InputStream in = assetManager.open(name);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(in, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String nodeName;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                nodeName = xmlPullParser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if ("province".equals(nodeName)) {
                        // The current list size becomes the key, so provinces are keyed 0, 1, 2 in
                        // document order, matching their positions in provinceNames.
                        int len = data.provinceNames.size();
                        data.provinceNames.add(xmlPullParser.getAttributeValue(0));
                        data.cityNamesByProvince.put(len, new ArrayList<>());
                    } else if ("city".equals(nodeName)) {
                        // Because keys are dense from 0, size - 1 is the key of the last province
                        // added; with three provinces read, a city joins the list under key 2.
                        int len = data.cityNamesByProvince.size();
                        data.cityNamesByProvince.get(len - 1).add(xmlPullParser.getAttributeValue(0));
                    }
                }
                eventType = xmlPullParser.next();
            }
            in.close();
            // The getters wait on this object's monitor, so the notify must use the same monitor.
            synchronized (AddressDataLoader.this) {
                this.notifyAll();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (XmlPullParserException err) {
            err.printStackTrace();
        }
        return data;
    }

    public void startLoading() {
        // Once the main data is stored, no thread is started again.
        if (addressData != null) {
            return;
        }
        // At most one loader thread runs at a time; a finished one is replaced by a new one.
        if (loaderThread == null || !loaderThread.isAlive()) {
            loaderThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    addressData = parseAddressFile(ADDRESSES_FILE_NAME);
                    unlimitedAddressData = parseAddressFile(UNLIMITED_FILE_NAME);
                }
            };
            loaderThread.start();
        }
    }

    public AddressData getAddressData() {
        // Waits only while the thread is alive; the notify after either file, or the timeout, ends
        // the wait.
        if (loaderThread != null && loaderThread.isAlive()) {
            synchronized (AddressDataLoader.this) {
                try {
                    this.wait(WAIT_TIMEOUT_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (addressData != null) {
            return addressData;
        }
        addressData = parseAddressFile(ADDRESSES_FILE_NAME);
        return addressData;
    }

    public AddressData getUnlimitedAddressData() {
        if (loaderThread != null && loaderThread.isAlive()) {
            synchronized (AddressDataLoader.this) {
                try {
                    this.wait(WAIT_TIMEOUT_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (unlimitedAddressData != null) {
            return unlimitedAddressData;
        }
        // Parsed on the caller's thread when the wait ends with nothing stored.
        unlimitedAddressData = parseAddressFile(UNLIMITED_FILE_NAME);
        return unlimitedAddressData;
    }

    /**
     * Non-static, so each instance belongs to a loader. Index i in provinceNames pairs with key i
     * in cityNamesByProvince.
     */
    public class AddressData {
        public final ArrayList<String> provinceNames = new ArrayList<>();
        public final SparseArray<ArrayList<String>> cityNamesByProvince = new SparseArray<>();
    }
}
