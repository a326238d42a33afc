/*
 * Lazily loads AwsManagment.properties from the context class loader into one shared instance and
 * serves string lookups from it. getInstance is synchronized, so the first caller builds the
 * instance and later callers reuse it, and the file is read only once. A missing file makes
 * construction throw NullPointerException and leaves _instance null, so the next call tries again,
 * while a read error only prints a trace and leaves an empty property set.
 */
package com.torvetia.api.utilities.amazon;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Singleton class, able to read the properties file from the class path.
 */
public class AppPropertiesManager {

    private static AppPropertiesManager _instance;
    private static final String PROFILENAME = "AwsManagment.properties";

    private Properties properties = null;

    /**
     * Default Constructor
     */
    private AppPropertiesManager() {

        getPropFile();
    }

    public static synchronized AppPropertiesManager getInstance() {
        if (_instance == null) {
            _instance = new AppPropertiesManager();
        }

        return _instance;
    }

    private void getPropFile() {
        InputStream inputStream = null;

        try {
            properties = new Properties();
            inputStream = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(PROFILENAME);

            if (inputStream == null) {
                System.out.println(PROFILENAME + " cannot be found!");
                throw new NullPointerException(PROFILENAME
                        + " cannot be found!");
            } else {
                properties.load(inputStream);
                System.out.println(PROFILENAME + " is loading....");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Get the String value of a key from the loaded properties file.
     *
     * @param key
     * @return String value, or an empty string if the key is missing
     */
    public static String getDeployTargetPropertyAsString(String key) {
        // Calling this before getInstance still triggers the load, because it goes through
        // getInstance.
        String propValue = getInstance().properties.getProperty(key);
        if (propValue == null) {
            propValue = "";
        }

        return propValue;
    }

    /**
     * Although called on an instance, it reads from getInstance(); a missing key yields
     * DefaultValue, and with a null default it yields an empty string.
     */
    public String getDeployTargetPropertyAsString(String key, String DefaultValue) {
        String propValue = getInstance().properties.getProperty(key, DefaultValue);
        if (propValue == null) {
            propValue = "";
        }

        return propValue;
    }

}
