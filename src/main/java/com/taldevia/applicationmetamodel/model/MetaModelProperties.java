package com.taldevia.applicationmetamodel.model;

import org.json.JSONObject;

/**
 * Meta model properties.
 *
 * Groups the application, model, database, right and display properties.
 */
public class MetaModelProperties {

    /**
     * All five groups are final and created along with this object, so the getters never return
     * null.
     */
    private final MetaModelApplicationProperties applicationProperties = new MetaModelApplicationProperties();
    private final MetaModelModelProperties modelProperties = new MetaModelModelProperties();
    private final MetaModelDatabaseProperties databaseProperties = new MetaModelDatabaseProperties();
    private final MetaModelDisplayProperties displayProperties = new MetaModelDisplayProperties();
    private final MetaModelRightProperties rightProperties = new MetaModelRightProperties();

    public MetaModelProperties() {
    }

    /**
     * Get the application properties
     *
     * @return an application properties. Cannot be null
     */
    public MetaModelApplicationProperties getApplicationProperties() {
        // Returns the held instance, so changes made through it appear in later exports.
        return applicationProperties;
    }

    /**
     * Get the model properties
     *
     * @return a model properties. It is not null but can be empty
     */
    public MetaModelModelProperties getModelProperties() {
        return modelProperties;
    }

    /**
     * Get the database properties
     *
     * @return a database properties. It is not null but can be empty
     */
    public MetaModelDatabaseProperties getDatabaseProperties() {
        return databaseProperties;
    }

    /**
     * Get the display properties
     *
     * @return A display properties. It is not null but can be empty
     */
    public MetaModelDisplayProperties getDisplayProperties() {
        return displayProperties;
    }

    /**
     * Get the rights properties
     *
     * @return A rights properties. It is not null but can be empty
     */
    public MetaModelRightProperties getRightProperties() {
        return rightProperties;
    }

    /**
     * Writes each group as a nested object under its own key, in the order application, model,
     * database, right, display. Display is written last even though it is declared before rights.
     * Because put replaces an existing value, any earlier entry under these five keys in aJson is
     * overwritten.
     */
    public void export(JSONObject aJson) {
        MetaModelApplicationProperties anApplicationProperties = getApplicationProperties();
        if (anApplicationProperties != null) {
            // A fresh object per group keeps each group's keys apart from aJson's own keys.
            JSONObject aJSONApplicationProperties = new JSONObject();
            anApplicationProperties.export(aJSONApplicationProperties);
            aJson.put("application-properties", aJSONApplicationProperties);
        }

        MetaModelModelProperties aModelProperties = getModelProperties();
        if (aModelProperties != null) {
            JSONObject aJSONModelProperties = new JSONObject();
            aModelProperties.export(aJSONModelProperties);
            aJson.put("model-properties", aJSONModelProperties);
        }

        MetaModelDatabaseProperties aDatabaseProperties = getDatabaseProperties();
        if (aDatabaseProperties != null) {
            JSONObject aJSONDatabaseProperties = new JSONObject();
            aDatabaseProperties.export(aJSONDatabaseProperties);
            aJson.put("database-properties", aJSONDatabaseProperties);
        }

        MetaModelRightProperties aRightProperties = getRightProperties();
        if (aRightProperties != null) {
            JSONObject aJSONRightProperties = new JSONObject();
            aRightProperties.export(aJSONRightProperties);
            aJson.put("right-properties", aJSONRightProperties);
        }

        MetaModelDisplayProperties aDisplayProperties = getDisplayProperties();
        if (aDisplayProperties != null) {
            JSONObject aJSONDisplayProperties = new JSONObject();
            aDisplayProperties.export(aJSONDisplayProperties);
            aJson.put("display-properties", aJSONDisplayProperties);
        }
    }

}
