package com.taldevia.applicationmetamodel.model.entity.system.userconnection;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.SystemEntity;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;

public class UserConnectionEntity extends SystemEntity {

  public static final String ENTITY = "userConnection";

  public static final String FIELD_USER = "user";

  public static final String FIELD_TOKEN = "token";

  public static final String[] FIELDS = new String[] { FIELD_USER, FIELD_TOKEN };

  public UserConnectionEntity(MetaModel aModel) {
    super(aModel, ENTITY);
  }

  @Override
  public void modifyModel() throws Exception {
    super.modifyModel();
    MetaModelFieldTyped aLoginField = createFieldTyped(0, FIELD_TOKEN, DataType.TEXT);
    aLoginField.getProperties().getModelProperties().setGenerated(true);
    aLoginField.getProperties().getDatabaseProperties().setUnique(true);
    aLoginField.getProperties().getDatabaseProperties().setNullable(false);

    MetaModelFieldTyped aUserField = createFieldTyped(1, FIELD_USER, DataType.EMAIL);
    aUserField.getProperties().getModelProperties().setGenerated(true);
    aUserField.getProperties().getDatabaseProperties().setUnique(true);
    aUserField.getProperties().getDatabaseProperties().setNullable(false);
  }

}
