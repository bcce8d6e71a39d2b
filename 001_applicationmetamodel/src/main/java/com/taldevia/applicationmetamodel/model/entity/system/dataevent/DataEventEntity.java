package com.taldevia.applicationmetamodel.model.entity.system.dataevent;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.applicationmetamodel.model.field.typed.primary.MetaModelFieldTypedPrimary;
import com.taldevia.datatype.DataType;

/*
 * Gestion des événements de changement de données
 */
public class DataEventEntity extends SystemEntity {

    /*
     * Nom de l'entité des évènements
     */
    public final static String ENTITY = "dataEvent";

    /*
     * Nom des champs de l'entité des évènements
     */
    public final static String FIELD_DATANAME = "dataName";

    public final static String FIELD_DATAID = "dataId";

    public final static String FIELD_KEY = "key";

    public final static String FIELD_TIME = "time";

    public final static String FIELD_TYPE = "type";

    public final static String[] FIELDS = new String[] {
        FIELD_DATANAME,
        FIELD_DATAID,
        FIELD_KEY,
        FIELD_TIME,
        FIELD_TYPE
    };

    /*
     * Constructeur du metamodèle de l'entité des évènements
     */
    public DataEventEntity(final MetaModel aModel) {
        super(aModel, ENTITY);
    }

    /*
     * Construction du modèle de l'entité avec les champs des évènements
     */
    @Override
    public void modifyModel() throws Exception {
        // Modification du modèle de l'élément parent
        super.modifyModel();
        // Ajout du champs de nom de donnée
        final MetaModelFieldTyped aDataNameField = this.createFieldTyped(0, FIELD_DATANAME, DataType.TEXT);
        aDataNameField.getProperties().getModelProperties().setGenerated(true);
        aDataNameField.getProperties().getDatabaseProperties().setNullable(false);
        // Ajout du champs de l'identifiant de la donnée
        final MetaModelField aDataIdField = this.createFieldTyped(1, FIELD_DATAID, MetaModelFieldTypedPrimary.FIELD_TYPE);
        aDataIdField.getProperties().getModelProperties().setGenerated(true);
        aDataIdField.getProperties().getDatabaseProperties().setNullable(false);
        // Ajout du champs de la clef de l'évènement
        final MetaModelField aKeyField = this.createFieldTyped(2, FIELD_KEY, DataType.TEXT);
        aKeyField.getProperties().getModelProperties().setGenerated(true);
        aKeyField.getProperties().getDatabaseProperties().setNullable(false);
        aKeyField.getProperties().getDatabaseProperties().setUnique(true);
        // Ajout du champs du temps de l'évènenement
        final MetaModelField aTimeField = this.createFieldTyped(3, FIELD_TIME, DataType.TEXT);
        aTimeField.getProperties().getModelProperties().setGenerated(true);
        aTimeField.getProperties().getDatabaseProperties().setNullable(false);
        // Ajout du champs du type d'évènement
        final MetaModelField aTypeField = this.createFieldEnum(4, FIELD_TYPE, DataEventType.class);
        aTypeField.getProperties().getModelProperties().setGenerated(true);
        aTypeField.getProperties().getDatabaseProperties().setNullable(false);
    }
}
