package com.taldevia.applicationmetamodel.model.descriptor.model;

import com.taldevia.applicationmetamodel.model.MetaModel;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.TreeSet;

public interface IDescriptorMetaModelImporter {

    public String getApplicationName() throws Exception;

    public String getApplicationPackage() throws Exception;

    public TreeSet<String> getEntityNames() throws Exception;

    public TreeSet<String> getFieldNames(String anEntityName) throws Exception;

    public ArrayList<Relation> getRelations() throws Exception;

    public boolean isEntityOwned(String anEntityName) throws Exception;

    public boolean isFieldVisible(String anEntityName, String aFieldName, boolean isDialogField) throws Exception;

    public boolean isFieldEditable(String anEntityName, String aFieldName, boolean isDialogField) throws Exception;

    public boolean isFieldNullable(String anEntityName, String aFieldName, boolean isDialogField) throws Exception;

    public boolean isFieldUnique(String anEntityName, String aFieldName, boolean isDialogField) throws Exception;

    public String getFieldType(String anEntityName, String aFieldName) throws Exception;

    public boolean isFieldContainerRecursive(String anEntityName, String aFieldName, boolean isDialogField)
            throws Exception;

    public ArrayList<FieldEnumValue> getFieldEnumValues(String anEntityName, String aFieldName) throws Exception;

    public String getFieldEnumSource(String anEntityName, String aFieldName) throws Exception;

    public void export(OutputStream aStream, MetaModel aModel) throws Exception;

    public class Relation {

        private final String source;
        private final String destination;
        private final String type;
        private final String fieldName;

        public Relation(String aSource, String aDestination, String aType, String aFieldName) {
            source = aSource;
            destination = aDestination;
            type = aType;
            fieldName = aFieldName;
        }

        public String getFieldName() {
            return fieldName;
        }

        public String getSource() {
            return source;
        }

        public String getDestination() {
            return destination;
        }

        public String getType() {
            return type;
        }

    }

    public class FieldEnumValue {

        private final String name;
        private final String color;

        public FieldEnumValue(String aName, String aColor) {
            name = aName;
            color = aColor;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

    }

}
