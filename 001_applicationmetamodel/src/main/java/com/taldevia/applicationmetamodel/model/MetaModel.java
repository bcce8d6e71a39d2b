package com.taldevia.applicationmetamodel.model;

import static com.taldevia.datatype.util.json.DataTypeToJSONUtil.setString;
import static com.taldevia.javautil.property.PropertyUtil.buildClassFieldName;
import static com.taldevia.util.Util.getListLength;
import static com.taldevia.util.Util.getMapValues;
import static com.taldevia.util.Util.isEmptyOrNull;
import static com.taldevia.util.Util.isEmptyOrNullCollection;
import static com.taldevia.util.Util.isEmptyOrNullMap;
import static com.taldevia.util.Util.isEmptyOrNullString;
import static com.taldevia.util.string.StringUtil.getIndentation;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntity;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelField;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldContainerProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.enums.IDescriptorMetaModelFieldEnumProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.enums.IDescriptorMetaModelFieldEnumValue;
import com.taldevia.applicationmetamodel.model.descriptor.json.model.DescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.relation.IDescriptorMetaModelRelation;
import com.taldevia.applicationmetamodel.model.entity.ListType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.entity.system.dataevent.DataEventEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageEntity;
import com.taldevia.applicationmetamodel.model.entity.system.user.UserEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userconnection.UserConnectionEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userrole.UserRoleEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnumValue;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.RelationType;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.template.type.TemplateType;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;
import com.taldevia.datatype.color.Color;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;
import com.taldevia.javautil.property.PropertyUtil;
import com.taldevia.util.Util;
import com.taldevia.util.file.FileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModel 
{
  private static final Logger logger = Util.getLogger(MetaModel.class.getName());

  /**
   * MODEL DESCRIPTOR
   */
  private final IDescriptorMetaModel descriptor;
  
  /**
   * PROPERTIES
   */
  private final String name;
  private final String packageName;
  
  private final MetaModelProperties properties = new MetaModelProperties();
  
  /**
   * ENTITIES
   */
  private final TreeMap<String, MetaModelEntity> entities = new TreeMap<>();
  
  /**
   * CONSTRUCTOR
   */
  public MetaModel(IDescriptorMetaModel aModelDescriptor) throws Exception
  {
    descriptor = aModelDescriptor;
    
    name = aModelDescriptor.getName();
    
    String aPackageName = aModelDescriptor.getPackage();
    if (isEmptyOrNullString(aPackageName))
      aPackageName = aModelDescriptor.getDefaultPackage();
    packageName = aPackageName;
    
    addEntity(new LanguageEntity(this));
    addEntity(new UserEntity(this));
    addEntity(new UserRoleEntity(this));
    addEntity(new UserConnectionEntity(this));
    addEntity(new DataEventEntity(this));

    load(aModelDescriptor);
    
    logger.info(toString());
  }

  public IDescriptorMetaModel getDescriptor()
  {
    return descriptor;
  }

  public String getDefaultPackageName()
  {
    return "com.taldevia."+name.toLowerCase().replace(' ', '_');
  }

  public String getName()
  {
    return name;
  }
  
  public String getPackageName()
  {
    return packageName;
  }

  public String getPackageNameBackend()
  {
    return getPackageName()+".backend";
  }

  public String getPackageNameFrontend()
  {
    return getPackageName()+".frontend";
  }

  public MetaModelProperties getProperties()
  {
    return properties;
  }
  
  //******************************************************************* LOADING
  protected void load(IDescriptorMetaModel aDescriptorModel) throws Exception
  {
    /*
     * PROPERTIES
     */
    if (aDescriptorModel.getApplicationProperties()!=null)
    {
      getProperties().getApplicationProperties().setAdminLogin(aDescriptorModel.getApplicationProperties().getAdminLogin());
      getProperties().getApplicationProperties().setAdminPassword(aDescriptorModel.getApplicationProperties().getAdminPassword());
      getProperties().getApplicationProperties().setBackendPort(aDescriptorModel.getApplicationProperties().getBackendPort());
      getProperties().getApplicationProperties().setFrontendPort(aDescriptorModel.getApplicationProperties().getFrontendPort());
    }
    
    if (getProperties().getApplicationProperties().getAdminLogin()==null)
      getProperties().getApplicationProperties().setAdminLogin(new Email("admin@"+getName().toLowerCase()+".com"));

    if (getProperties().getApplicationProperties().getAdminPassword()==null)
      getProperties().getApplicationProperties().setAdminPassword(new Password(getProperties().getApplicationProperties().getAdminLogin().toString().toLowerCase()));
    
    if (getProperties().getApplicationProperties().getBackendPort()==null)
      getProperties().getApplicationProperties().setBackendPort(7000);
    if (getProperties().getApplicationProperties().getFrontendPort()==null)
      getProperties().getApplicationProperties().setFrontendPort(7010);
    
    /*
     * ENTITIES
     */
    IDescriptorMetaModelEntity[] aDescriptorEntities = aDescriptorModel.getEntities();
    if (!isEmptyOrNull(aDescriptorEntities))
    {
      for(IDescriptorMetaModelEntity aDescriptorEntity:aDescriptorEntities)
      {
        String anEntityName = aDescriptorEntity.getName();
        MetaModelEntity anEntity = createEntity(anEntityName);
  
        /*
         * ENTITY PROPERTIES
         */
        if (aDescriptorEntity.getModelProperties()!=null)
          anEntity.getProperties().getModelProperties().setOwned(aDescriptorEntity.getModelProperties().isOwned());
        else
          anEntity.getProperties().getModelProperties().setOwned(true);
        if (aDescriptorEntity.getDisplayProperties()!=null)
        {
          anEntity.getProperties().getDisplayProperties().setDisplayPattern(aDescriptorEntity.getDisplayProperties().getDisplayPattern());
          anEntity.getProperties().getDisplayProperties().setLabel(aDescriptorEntity.getDisplayProperties().getLabel());
          anEntity.getProperties().getDisplayProperties().setPluralLabel(aDescriptorEntity.getDisplayProperties().getPluralLabel());
          anEntity.getProperties().getDisplayProperties().setListType(aDescriptorEntity.getDisplayProperties().getListType());
        }
          
        /*
         * ENTITY FIELDS
         */
        IDescriptorMetaModelField[] aDescriptorFields = aDescriptorEntity.getFields();
        if (!isEmptyOrNull(aDescriptorFields))
        {
          for(IDescriptorMetaModelField aDescriptorField:aDescriptorFields)
          {
            String aFieldType = aDescriptorField.getType();
            
            /*
             * TEMPLATE CONTAINER
             */
            if (!isEmptyOrNullString(aFieldType) && aFieldType.toUpperCase().equals(TemplateType.CONTAINER.name()))
            {
              IDescriptorMetaModelFieldContainerProperties aFieldProperties = (IDescriptorMetaModelFieldContainerProperties)aDescriptorField.getProperties();
              
              anEntity.createFieldTemplateContainer(aDescriptorField.getOrder(), aDescriptorField.getName(), aFieldProperties!=null?aFieldProperties.isRecursive():false);
            }
            
            /*
             * TEMPLATE INDICATOR
             */
            else if (!isEmptyOrNullString(aFieldType) && aFieldType.toUpperCase().equals(TemplateType.INDICATOR.name()))
            {
              anEntity.createFieldTemplateIndicator(aDescriptorField.getOrder(), aDescriptorField.getName());
            }
            
            /*
             * TEMPLATE COLORED INDICATOR
             */
            else if (!isEmptyOrNullString(aFieldType) && aFieldType.toUpperCase().equals(TemplateType.COLOREDINDICATOR.name()))
            {
              anEntity.createFieldTemplateColoredIndicator(aDescriptorField.getOrder(), aDescriptorField.getName());
            }
            
            /*
             * ENUM
             */
            else if (!isEmptyOrNullString(aFieldType) && aFieldType.toUpperCase().equals(FieldType.ENUM.name()))
            {
              IDescriptorMetaModelFieldEnumProperties aFieldProperties = (IDescriptorMetaModelFieldEnumProperties)aDescriptorField.getProperties();
              
              Class<? extends Enum<?>> aSource = !isEmptyOrNullString(aFieldProperties.getSource())?(Class<? extends Enum<?>>)Class.forName(aFieldProperties.getSource()):null;

              IDescriptorMetaModelFieldEnumValue[] aValues = aFieldProperties.getValues();
              if (!isEmptyOrNull(aValues))
              {
                ArrayList<MetaModelFieldEnumValue> aModelFieldEnumValues = new ArrayList<>();
                for(IDescriptorMetaModelFieldEnumValue aValue:aValues)
                {
                  String aValueName = aValue.getName();
                  Color aValueColor = aValue.getColor();
                  
                  MetaModelFieldEnumValue aFieldEnumValue = new MetaModelFieldEnumValue(aValueName, aValueColor);
                  aModelFieldEnumValues.add(aFieldEnumValue);
                }
                
                MetaModelField aField = anEntity.createFieldEnum(aDescriptorField.getOrder(), aDescriptorField.getName(), aModelFieldEnumValues);
                if (aDescriptorField.getRightProperties()!=null)
                {
                  aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                  aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                }
                if (aDescriptorField.getDatabaseProperties()!=null)
                {
                  aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                  aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                }
                if (aDescriptorField.getDisplayProperties()!=null)
                {
                  aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                }
              }
              else
              {
                if (aSource==null)
                  throw new Exception("Missing source or values for entity("+anEntity.getName()+") and field enum("+aDescriptorField.getName()+")");
                
                MetaModelField aField = anEntity.createFieldEnum(aDescriptorField.getOrder(), aDescriptorField.getName(), aSource);
                if (aDescriptorField.getRightProperties()!=null)
                {
                  aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                  aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                }
                if (aDescriptorField.getDatabaseProperties()!=null)
                {
                  aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                  aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                }
                if (aDescriptorField.getDisplayProperties()!=null)
                {
                  aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                }
              }
            }
            
            /*
             * TYPED FIELD
             */
            else
            {
              DataType aDataType = !isEmptyOrNullString(aFieldType)?DataType.valueOf(aFieldType.toUpperCase()):MetaModelFieldTyped.DEFAULT_DATATYPE;

              MetaModelField aField = anEntity.createFieldTyped(aDescriptorField.getOrder(), aDescriptorField.getName(), aDataType);
              if (aDescriptorField.getRightProperties()!=null)
              {
                aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
              }
              if (aDescriptorField.getDatabaseProperties()!=null)
              {
                aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
              }
              if (aDescriptorField.getDisplayProperties()!=null)
              {
                aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
              }
            }
          }
        }
      }
    }

    /*
     * RELATIONS
     */
    IDescriptorMetaModelRelation[] aRelations = aDescriptorModel.getRelations();
    if (!isEmptyOrNull(aRelations))
    {
      for(IDescriptorMetaModelRelation aRelation:aRelations)
      {
        String aSource = aRelation.getSource();
        String aDestination = aRelation.getDestination();
        RelationType aType = aRelation.getType();
        Integer anOrder = aRelation.getOrder();
        String aFieldName = aRelation.getName();
        String aReverseFieldName = aRelation.getReverseName();
        
        if (aType==RelationType.CHILD_MULTIPLE)
        {
          MetaModelEntity aParentEntity = getEntity(aSource);
          MetaModelEntity aChildEntity = getEntity(aDestination);

          String aDefaultFieldName = MetaModelFieldRelationChildMultiple.buildParentToChildFieldName(aChildEntity.getName());
          String aDefaultReverseFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
          
          String aFinalFieldName = !isEmptyOrNullString(aFieldName)?aFieldName:aDefaultFieldName;
          String aFinalReverseFieldName = !isEmptyOrNullString(aReverseFieldName)?aReverseFieldName:aDefaultReverseFieldName;
          
          aParentEntity.createFieldRelationChildMultiple(anOrder, aFinalFieldName, aFinalReverseFieldName, aChildEntity);
        }
        else if (aType==RelationType.CHILD_SINGLE)
        {
          MetaModelEntity aParentEntity = getEntity(aSource);
          MetaModelEntity aChildEntity = getEntity(aDestination);
          
          String aDefaultFieldName = MetaModelFieldRelationChildSingle.buildParentToChildFieldName(aChildEntity.getName());
          String aDefaultReverseFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
          
          String aFinalFieldName = !isEmptyOrNullString(aFieldName)?aFieldName:aDefaultFieldName;
          String aFinalReverseFieldName = !isEmptyOrNullString(aReverseFieldName)?aReverseFieldName:aDefaultReverseFieldName;
          
          aParentEntity.createFieldRelationChildSingle(anOrder, aFinalFieldName, aFinalReverseFieldName, aChildEntity);
        }
        else if (aType==RelationType.FOREIGN)
        {
          MetaModelEntity aSourceEntity = getEntity(aSource);
          MetaModelEntity aForeignEntity = getEntity(aDestination);

          String aDefaultFieldName = MetaModelFieldRelationForeign.buildForeignFieldName(aForeignEntity.getName());
          
          aSourceEntity.createFieldRelationForeign(anOrder, !isEmptyOrNullString(aFieldName)?aFieldName:aDefaultFieldName, aForeignEntity);
        }
        else if (aType==RelationType.PARENT)
        {
          MetaModelEntity aChildEntity = getEntity(aSource);
          MetaModelEntity aParentEntity = getEntity(aDestination);

          String aDefaultFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
          
          aChildEntity.createFieldRelationParent(anOrder, !isEmptyOrNullString(aFieldName)?aFieldName:aDefaultFieldName, aParentEntity);
        }
        else
          throw new Exception("Unhandled relation type("+aType+")");
      }
    }
    
    /*
     * ADDITIONAL MODIFICATIONS
     */
    organize();
    
    /*
     * BIDIRECTIONNAL PARENT FIELDS
     */
    List<MetaModelEntity> anEntities = getMapValues(getEntities());
    if (!isEmptyOrNullCollection(anEntities))
    {
      for(MetaModelEntity anEntity:anEntities)
      {
        List<MetaModelField> aFields = getMapValues(anEntity.getFields());
        if (!isEmptyOrNullCollection(aFields))
        {
          for(MetaModelField aField:aFields)
          {
            if (aField.isFieldRelation())
            {
              MetaModelFieldRelation aFieldRelation = (MetaModelFieldRelation)aField;
              
              MetaModelEntity aDestinationEntity = aFieldRelation.getDestinationEntity();
              
              if (aFieldRelation.isChildMultiple())
              {
                MetaModelFieldRelationChildMultiple aFieldRelationChildMultiple = (MetaModelFieldRelationChildMultiple)aField;
                
                if (aFieldRelationChildMultiple.getParentField()==null)
                {
                  List<MetaModelField> aChildFields = getMapValues(aDestinationEntity.getFields());
                  if (!isEmptyOrNullCollection(aChildFields))
                  {
                    for(MetaModelField aChildField:aChildFields)
                    {
                      if (aChildField.isFieldRelation())
                      {
                        MetaModelFieldRelation aChildFieldRelation = (MetaModelFieldRelation)aChildField;
                        
                        if (aChildFieldRelation.isParent())
                        {
                          MetaModelFieldRelationParent aParentField = (MetaModelFieldRelationParent)aChildFieldRelation;
                          
                          if (aChildFieldRelation.getDestinationEntity().getName().equals(anEntity.getName()))
                          {
                            aFieldRelationChildMultiple.setParentField(aParentField);
                            aParentField.setChildMultipleField(aFieldRelationChildMultiple);
                            break;
                          }
                        }
                      }
                    }
                  }
                }
                if (aFieldRelationChildMultiple.getParentField()==null)
                  throw new Exception("No reverse field found for field("+aField.getFullName()+")");
              }
              else if (aFieldRelation.isChildSingle())
              {
                MetaModelFieldRelationChildSingle aFieldRelationChildSingle = (MetaModelFieldRelationChildSingle)aField;

                if (aFieldRelationChildSingle.getParentField()==null)
                {
                  List<MetaModelField> aChildFields = getMapValues(aDestinationEntity.getFields());
                  if (!isEmptyOrNullCollection(aChildFields))
                  {
                    for(MetaModelField aChildField:aChildFields)
                    {
                      if (aChildField.isFieldRelation())
                      {
                        MetaModelFieldRelation aChildFieldRelation = (MetaModelFieldRelation)aChildField;
                        
                        if (aChildFieldRelation.isParent())
                        {
                          MetaModelFieldRelationParent aParentField = (MetaModelFieldRelationParent)aChildFieldRelation;
                          
                          if (aChildFieldRelation.getDestinationEntity().getName().equals(anEntity.getName()))
                          {
                            aFieldRelationChildSingle.setParentField(aParentField);
                            aParentField.setChildSingleField(aFieldRelationChildSingle);
                            break;
                          }
                        }
                      }
                    }
                  }
                }
                if (aFieldRelationChildSingle.getParentField()==null)
                  throw new Exception("No reverse field found for field("+aField.getFullName()+")");
              }
              
            }
          }
        }
      }
    }
  }
  
  protected void organize() throws Exception
  {
    for(MetaModelEntity anEntity:getMapValues(entities))
    {
      anEntity.modifyModel();
    }
    
    for(MetaModelEntity anEntity:getMapValues(entities))
    {
      /*
       * ENTITY MODEL PROPERTIES
       */
      if (isEmptyOrNullString(anEntity.getProperties().getDisplayProperties().getLabel()))
        anEntity.getProperties().getDisplayProperties().setLabel(buildClassFieldName(anEntity.getName()));
      if (isEmptyOrNullString(anEntity.getProperties().getDisplayProperties().getPluralLabel()))
        anEntity.getProperties().getDisplayProperties().setPluralLabel(buildClassFieldName(anEntity.getName())+"s");
      if (anEntity.getProperties().getDisplayProperties().getListType()==null)
        anEntity.getProperties().getDisplayProperties().setListType(ListType.TABLE);
      
      /*
       * FIELDS
       */
      for(MetaModelField aField:getMapValues(anEntity.getFields()))
      {
        /*
         * FIELD DISPLAY PROPERTIES
         */
        if (isEmptyOrNullString(aField.getProperties().getDisplayProperties().getLabel()))
          aField.getProperties().getDisplayProperties().setLabel(PropertyUtil.buildClassFieldName(aField.getName()));
      }
    }
    
    /*
     * INITIAL ADDITIONAL FIELDS
     * 
     * - OWNER
     */
    for(MetaModelEntity anEntity:getMapValues(entities))
    {
      if (anEntity.isOwned())
      {
        if (anEntity.isRoot() || anEntity.isIndicator() || anEntity.isColoredIndicator())
        {
          MetaModelField aForeignField = anEntity.createFieldRelationForeign(Integer.MAX_VALUE, "owner", getEntity("user"));
          aForeignField.getProperties().getModelProperties().setGenerated(true);
          aForeignField.getProperties().getRightProperties().setVisible(false);
          aForeignField.getProperties().getRightProperties().setEditable(false);
        }
      }
    }

    /*
     * UNICITY
     */
    for(MetaModelEntity anEntity:getMapValues(entities))
    {
      for(MetaModelField aField:getMapValues(anEntity.getFields()))
      {
        if (!aField.isFieldTypedPrimary() && aField.getProperties().getDatabaseProperties().isUnique())
        {
          List<String> anUnicityFieldNames = new ArrayList<>();
          
          if (anEntity.isOwned())
          {
            if (anEntity.hasField("owner"))
              anUnicityFieldNames.add("owner");
          }
          
          for(MetaModelField anOtherField:getMapValues(anEntity.getFields()))
            if (anOtherField instanceof MetaModelFieldRelationParent)
              if (!anUnicityFieldNames.contains(anOtherField.getName()))
                anUnicityFieldNames.add(anOtherField.getName());
          
          anUnicityFieldNames.add(aField.getName());
          
          if (getListLength(anUnicityFieldNames)>1)
          {
            aField.getProperties().getDatabaseProperties().setUnique(false);
            anEntity.getProperties().getDatabaseProperties().getUnicity().add(anUnicityFieldNames);
          }
        }
      }
    }
  }
  
  /*
   * ROOT ENTITY NAMES
   */
  public TreeSet<String> getRootEntityNames() throws Exception
  {
    Collection<MetaModelEntity> aRootEntities = getRootEntities();
    if (!isEmptyOrNullCollection(aRootEntities))
    {
      TreeSet<String> anEntityNames = new TreeSet<>();
      for(MetaModelEntity anEntity:aRootEntities)
        anEntityNames.add(anEntity.getName());
      return anEntityNames;
    }
    else
      return null;
  }
  
  /*
   * ROOT ENTITIES
   */
  public Collection<MetaModelEntity> getRootEntities() throws Exception
  {
    if (!isEmptyOrNullMap(entities))
    {
      ArrayList<MetaModelEntity> anEntities = new ArrayList<>();
      for(MetaModelEntity anEntity:getMapValues(entities))
      {
        if (anEntity.isRoot())
          anEntities.add(anEntity);
      }
      return anEntities;
    }
    else
      return null;
  }
  
  /**
   * ENTITIES
   */
  public TreeMap<String, MetaModelEntity> getEntities()
  {
    return entities;
  }
  
  /*
   * ENTITY
   */
  public MetaModelEntity getEntity(String aName)
  {
    return entities.get(aName.toLowerCase());
  }
  
  protected MetaModelEntity addEntity(MetaModelEntity anEntity)
  {
    entities.put(anEntity.getName().toLowerCase(), anEntity);
    return anEntity;
  }
  
  public MetaModelEntity createEntity(String aName)
  {
    MetaModelEntity anEntity = new MetaModelEntity(this, aName);
    return addEntity(anEntity);
  }
  
  /*
   * DESTINATION ENTITY OF A FIELD RELATION
   */
  public MetaModelEntity getDestinationEntity(String anEntityName, String aFieldName) throws Exception
  {
    MetaModelEntity anEntity = getEntity(anEntityName);
    MetaModelField aField = anEntity.getField(aFieldName);
    if (aField.isFieldRelation())
    {
      MetaModelFieldRelation aModelField = (MetaModelFieldRelation)aField;
      return aModelField.getDestinationEntity();
    }
    else
      throw new Exception("Field("+aFieldName+") of entity("+anEntityName+") is not a relation field");
  }
  
  public String getDestinationEntityName(String anEntityName, String aFieldName) throws Exception
  {
    return getDestinationEntity(anEntityName, aFieldName).getName();
  }

  public String getDestinationEntityLabel(String anEntityName, String aFieldName) throws Exception
  {
    return getDestinationEntity(anEntityName, aFieldName).getProperties().getDisplayProperties().getLabel();
  }
  
  public String getDestinationEntityPluralLabel(String anEntityName, String aFieldName) throws Exception
  {
    return getDestinationEntity(anEntityName, aFieldName).getProperties().getDisplayProperties().getPluralLabel();
  }

  public String getEntityLabel(String anEntityName)
  {
    MetaModelEntity anEntity = getEntity(anEntityName);
    return anEntity.getProperties().getDisplayProperties().getLabel();
  }
  
  public String getEntityPluralLabel(String anEntityName)
  {
    MetaModelEntity anEntity = getEntity(anEntityName);
    return anEntity.getProperties().getDisplayProperties().getPluralLabel();
  }
  
  /**
   * EXPORT
   */
  public void export(JSONObject aJson)
  {
    setString(aJson, "name", getName());
    setString(aJson, "package", getPackageName());
    
    MetaModelProperties aProperties = getProperties();
    if (aProperties!=null)
      aProperties.export(aJson);
    
    List<MetaModelEntity> anEntities = getMapValues(getEntities());
    if (anEntities!=null)
    {
      JSONArray aJSONEntities = new JSONArray();
      for(MetaModelEntity anEntity:anEntities)
      {
        JSONObject aJSONEntity = new JSONObject();
        anEntity.export(aJSONEntity);

        aJSONEntities.put(aJSONEntity);
      }
      aJson.put("entities", aJSONEntities);
    }
  }
  
  //******************************************************************** DISPLAY
  public String toString()
  {
    StringBuilder buffer = new StringBuilder();
    toString(buffer,0);
    return buffer.toString();
  }
  public void toString(StringBuilder buffer, int aLevel)
  {
    buffer.append("\n"+getIndentation(aLevel, 1)+"MODEL-->Name("+getName()+"), Package("+getPackageName()+")");
    
    List<MetaModelEntity> anEntities = getMapValues(getEntities());
    if (!isEmptyOrNullCollection(anEntities))
    {
      for(MetaModelEntity anEntity:anEntities)
      {
        anEntity.toString(buffer, aLevel+1);
      }
    }
  }
  public String getKey()
  {
    StringBuilder buffer = new StringBuilder();
    List<MetaModelEntity> anEntities = getMapValues(getEntities());
    if (!isEmptyOrNullCollection(anEntities))
    {
      for(MetaModelEntity anEntity:anEntities)
      {
        buffer.append(anEntity.getKey());
      }
    }
    return buffer.toString();
  }

  //******************************************************************** MAIN
  public static void main(String[] args) throws Exception
  {
    LogManager.getLogManager().readConfiguration(ClassLoader.getSystemClassLoader().getResourceAsStream("logging.properties"));
    
    String aFileContent = FileUtil.getContent(ClassLoader.getSystemClassLoader().getResourceAsStream(
      "kywwy_metamodel.json"
    ));
    IDescriptorMetaModel aModelDescriptor = new DescriptorMetaModel(new JSONObject(aFileContent));
    
    MetaModel aModel = new MetaModel(aModelDescriptor);
    System.out.println(aModel);
    
    JSONObject aDescriptorObject = new JSONObject();
    aModelDescriptor.export(aDescriptorObject);
    System.out.println(aDescriptorObject);
    
    JSONObject aModelObject = new JSONObject();
    aModel.export(aModelObject);
    System.out.println(aModelObject);
  }
}
