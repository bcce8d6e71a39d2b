/*
 * Builds an application metamodel from a descriptor. The constructor registers six built-in system
 * entities, then `load` does four things in order: it copies application properties and fills
 * their defaults, creates each described entity with its fields, applies the described relations,
 * and links child relation fields to their parent counterparts. Entities live in one map keyed by
 * lowercased name, and `getEntity` lowercases its argument too, so a described entity whose name
 * matches an earlier one replaces it. Two passes of per-entity `modifyModel` run, one before and
 * one after relations. `finalizeModel` sits between the second pass and the reverse-link step; it
 * fills display defaults, adds owner foreign keys and turns unique flags into unicity groups. Once
 * built, the model answers entity and relation-destination lookups, exports itself as JSON and
 * prints an indented tree for logging.
 */
package com.taldevia.applicationmetamodel.model;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntity;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelField;
import com.taldevia.applicationmetamodel.model.descriptor.field.enums.IDescriptorMetaModelFieldEnumValue;
import com.taldevia.applicationmetamodel.model.descriptor.field.enums.IDescriptorMetaModelFieldModelPropertiesEnum;
import com.taldevia.applicationmetamodel.model.descriptor.field.template.container.IDescriptorMetaModelFieldModelPropertiesContainer;
import com.taldevia.applicationmetamodel.model.descriptor.json.model.DescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.relation.IDescriptorMetaModelRelation;
import com.taldevia.applicationmetamodel.model.entity.ListType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.entity.system.dataevent.DataEventEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageEntity;
import com.taldevia.applicationmetamodel.model.entity.system.user.UserEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userconnection.UserConnectionEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userpreference.UserPreferenceEntity;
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
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;
import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.lang.JavaInterface;
import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.property.PropertyUtil;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each entity is constructed with a reference to this model, so entity code runs while the model
 * is still being built. Name, package and descriptor are set once in the constructor, while the
 * entity map and the properties object are changed in place throughout `load`.
 */
public class MetaModel {
    /**
     * Used once, to log the formatted model tree at the end of construction.
     */
    private static final Logger logger = Util.getLogger(MetaModel.class.getName());

    
    /**
     * MODEL DESCRIPTOR
     */
    private final IDescriptorMetaModel descriptor;

    /**
     * PROPERTIES
     */
    private final String name;
    /**
     * Fixed in the constructor; the backend, frontend and flutter package names are all derived
     * from it by suffixing.
     */
    private final String packageName;
    /**
     * Created empty by its initializer before the constructor body runs, so `load` can fill it in
     * place.
     */
    private final MetaModelProperties properties = new MetaModelProperties();


    /**
     * ENTITIES
     */
    private final Map<String, MetaModelEntity> entities = new TreeMap<String, MetaModelEntity>();

    /**
     * CONSTRUCTOR
     */
    public MetaModel(IDescriptorMetaModel aModelDescriptor) throws Exception {
        // Descriptor
        this.descriptor = aModelDescriptor;
        // Model properties
        this.name = aModelDescriptor.getName();
        // An explicit package wins; a null or empty one falls back to the descriptor's own default
        // package, not to `getDefaultPackageName` below.
        String aPackageName = aModelDescriptor.getPackage();
        if(StringUtil.isEmptyOrNull(aPackageName)) {
            aPackageName = aModelDescriptor.getDefaultPackage();
        }
        this.packageName = aPackageName;

        // Default entities
        this.addEntity(new LanguageEntity(this));
        // System entities are registered before `load`, so descriptor relations can name them and
        // `finalizeModel` can find the "user" entity for owner fields. A described entity with the
        // same lowercased name, e.g. "User", later replaces the built-in one in the map.
        this.addEntity(new UserEntity(this));
        this.addEntity(new UserPreferenceEntity(this));
        this.addEntity(new UserRoleEntity(this));
        this.addEntity(new UserConnectionEntity(this));
        this.addEntity(new DataEventEntity(this));


        // Load
        this.load(aModelDescriptor);
        
        // Runs only after `load` has completed; any exception thrown while loading leaves the
        // constructor before anything is logged.
        logger.info(this.toString());
    }

    public IDescriptorMetaModel getDescriptor() {
        return descriptor;
    }
    
    /**
     * Lowercases the model name and replaces spaces with underscores, e.g. name "My Shop" gives
     * "com.taldevia.my_shop".
     */
    public String getDefaultPackageName() {
        return "com.taldevia."+this.name.toLowerCase().replace(' ', '_');
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }
    
    /**
     * The backend, frontend and flutter names each append a fixed suffix to the resolved package,
     * e.g. "com.taldevia.shop" becomes "com.taldevia.shop.backend".
     */
    public String getPackageNameBackend() {
        return this.getPackageName()+".backend";
    }

    public String getPackageNameFrontend() {
        return this.getPackageName()+".frontend";
    }

    public String getPackageNameFlutter() {
        return this.getPackageName()+".flutter";
    }

    /**
     * Returns the live properties object, so callers see and can change the same instance that
     * `load` filled.
     */
    public MetaModelProperties getProperties() {
        return this.properties;
    }

    //******************************************************************* LOADING
    protected void load(IDescriptorMetaModel aDescriptorModel) throws Exception {
        // Application properties
        if(aDescriptorModel.getApplicationProperties()!=null) {
            // Each value is copied as given, nulls included; the null checks below then replace
            // whatever is still missing.
            this.getProperties().getApplicationProperties().setAdminLogin(aDescriptorModel.getApplicationProperties().getAdminLogin());
            this.getProperties().getApplicationProperties().setAdminPassword(aDescriptorModel.getApplicationProperties().getAdminPassword());
            this.getProperties().getApplicationProperties().setBackendPort(aDescriptorModel.getApplicationProperties().getBackendPort());
            this.getProperties().getApplicationProperties().setFrontendPort(aDescriptorModel.getApplicationProperties().getFrontendPort());
            this.getProperties().getApplicationProperties().setBackendJMXPort(aDescriptorModel.getApplicationProperties().getBackendJMXPort());
            this.getProperties().getApplicationProperties().setFrontendJMXPort(aDescriptorModel.getApplicationProperties().getFrontendJMXPort());
            this.getProperties().getApplicationProperties().setMode(aDescriptorModel.getApplicationProperties().getMode());
            this.getProperties().getApplicationProperties().setAlive(aDescriptorModel.getApplicationProperties().isAlive());
        }
        if(this.getProperties().getApplicationProperties().getAdminLogin()==null) {
            this.getProperties().getApplicationProperties().setAdminLogin(new Email("admin@"+this.getName().toLowerCase()+".com"));
        }
        if(this.getProperties().getApplicationProperties().getAdminPassword()==null) {
            // Runs after the login default, so `getAdminLogin()` is non-null here; the password
            // defaults to the login's text in lowercase.
            this.getProperties().getApplicationProperties().setAdminPassword(new Password(this.getProperties().getApplicationProperties().getAdminLogin().toString().toLowerCase()));
        }
        // Unset ports default to 7000 for the backend, 7001 for the frontend, 7002 for backend JMX
        // and 7003 for frontend JMX; ports given in the descriptor are kept as they are.
        if(this.getProperties().getApplicationProperties().getBackendPort()==null) {
            this.getProperties().getApplicationProperties().setBackendPort(7000);
        }
        if(this.getProperties().getApplicationProperties().getFrontendPort()==null) {
            this.getProperties().getApplicationProperties().setFrontendPort(7001);
        }
        if(this.getProperties().getApplicationProperties().getBackendJMXPort()==null) {
            this.getProperties().getApplicationProperties().setBackendJMXPort(7002);
        }
        if(this.getProperties().getApplicationProperties().getFrontendJMXPort()==null) {
            this.getProperties().getApplicationProperties().setFrontendJMXPort(7003);
        }
        // With no mode in the descriptor the application runs in `USER` mode.
        if(this.getProperties().getApplicationProperties().getMode()==null) {
            this.getProperties().getApplicationProperties().setMode(ApplicationMode.USER);
        }

        // Entities
        IDescriptorMetaModelEntity[] aDescriptorEntities = aDescriptorModel.getEntities();
        // A null or empty entity array skips straight to the first `modifyModel` pass, leaving
        // only the system entities.
        if(!CollectionUtil.isEmptyOrNull(aDescriptorEntities)) {
            for(IDescriptorMetaModelEntity aDescriptorEntity : aDescriptorEntities) {
                String anEntityName = aDescriptorEntity.getName();
                // `createEntity` registers the entity right away under its lowercased name, so
                // relations later in `load` can find it; a repeated name replaces the earlier
                // entity together with its fields.
                MetaModelEntity anEntity = this.createEntity(anEntityName);

                // Entity properties
                if(aDescriptorEntity.getModelProperties()!=null) {
                    // Entities are owned by default, and only an explicit model-properties block
                    // can turn ownership off. Ownership later decides whether `finalizeModel` adds
                    // an owner field and extends unicity groups with it.
                    anEntity.getProperties().getModelProperties().setOwned(aDescriptorEntity.getModelProperties().isOwned());
                } else {
                    anEntity.getProperties().getModelProperties().setOwned(true);
                }
                if(aDescriptorEntity.getDisplayProperties()!=null) {
                    // Display values are copied as given; an empty label or plural label and a
                    // null list type are filled later by `finalizeModel`.
                    anEntity.getProperties().getDisplayProperties().setDisplayPattern(aDescriptorEntity.getDisplayProperties().getDisplayPattern());
                    anEntity.getProperties().getDisplayProperties().setLabel(aDescriptorEntity.getDisplayProperties().getLabel());
                    anEntity.getProperties().getDisplayProperties().setPluralLabel(aDescriptorEntity.getDisplayProperties().getPluralLabel());
                    anEntity.getProperties().getDisplayProperties().setListType(aDescriptorEntity.getDisplayProperties().getListType());
                }
                if(aDescriptorEntity.getDatabaseProperties()!=null) {
                    // These unicity groups are later appended to in `finalizeModel`, so the lists
                    // handed over must be modifiable.
                    anEntity.getProperties().getDatabaseProperties().setUnicity(aDescriptorEntity.getDatabaseProperties().getUnicity());
                }
                if(aDescriptorEntity.getRightProperties()!=null) {

                }

                // Entity fields
                IDescriptorMetaModelField[] aDescriptorFields = aDescriptorEntity.getFields();
                // Each field descriptor is dispatched on its type to one factory method of the
                // entity, and every branch then copies the same right, database and display
                // settings onto the created field.
                if(!CollectionUtil.isEmptyOrNull(aDescriptorFields)) {
                    for(IDescriptorMetaModelField aDescriptorField : aDescriptorFields) {
                        
                        FieldType aFieldType = aDescriptorField.getType();
                        if(aFieldType==null) {
                            // A field without a type gets the type that corresponds to
                            // `MetaModelFieldTyped.DEFAULT_DATATYPE`, and then goes through the
                            // same dispatch below.
                            aFieldType = FieldType.convertFromDataType(MetaModelFieldTyped.DEFAULT_DATATYPE);
                        }
                        if(aFieldType==FieldType.CONTAINER) {
                            /*
                             * TEMPLATE CONTAINER
                             */
                            IDescriptorMetaModelFieldModelPropertiesContainer aFieldProperties = (IDescriptorMetaModelFieldModelPropertiesContainer)aDescriptorField.getModelProperties();
                            // The model properties are cast to the container form; when they are
                            // absent the container is created non-recursive.
                            MetaModelField aField = anEntity.createFieldTemplateContainer(aDescriptorField.getOrder(), aDescriptorField.getName(), aFieldProperties!=null?aFieldProperties.isRecursive():false);
                            // Rights copy editable and visible, database settings copy indexed,
                            // nullable and unique, and display copies only the label. A missing
                            // block leaves the field's settings as its factory created them.
                            if(aDescriptorField.getRightProperties()!=null) {
                                aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                                aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                            }
                            if(aDescriptorField.getDatabaseProperties()!=null) {
                                aField.getProperties().getDatabaseProperties().setIndexed(aDescriptorField.getDatabaseProperties().isIndexed());
                                aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                                aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                            }
                            if(aDescriptorField.getDisplayProperties()!=null) {
                                aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                            }
                        } else if(aFieldType==FieldType.INDICATOR) {
                            /*
                             * TEMPLATE INDICATOR
                             */
                            MetaModelField aField = anEntity.createFieldTemplateIndicator(aDescriptorField.getOrder(), aDescriptorField.getName());
                            // Indicator fields take only order and name; their settings are then
                            // copied exactly as for containers.
                            if(aDescriptorField.getRightProperties()!=null) {
                                aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                                aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                            }
                            if(aDescriptorField.getDatabaseProperties()!=null) {
                                aField.getProperties().getDatabaseProperties().setIndexed(aDescriptorField.getDatabaseProperties().isIndexed());
                                aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                                aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                            }
                            if(aDescriptorField.getDisplayProperties()!=null) {
                                aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                            }
                        } else if(aFieldType==FieldType.COLOREDINDICATOR) {
                            /*
                             * TEMPLATE COLORED INDICATOR
                             */
                            MetaModelField aField = anEntity.createFieldTemplateColoredIndicator(aDescriptorField.getOrder(), aDescriptorField.getName());
                            // Colored indicators are built the same way as plain indicators,
                            // through their own factory method.
                            if(aDescriptorField.getRightProperties()!=null) {
                                aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                                aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                            }
                            if(aDescriptorField.getDatabaseProperties()!=null) {
                                aField.getProperties().getDatabaseProperties().setIndexed(aDescriptorField.getDatabaseProperties().isIndexed());
                                aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                                aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                            }
                            if(aDescriptorField.getDisplayProperties()!=null) {
                                aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                            }
                        } else if(aFieldType==FieldType.ENUM) {
                            /*
                             * ENUM
                             */
                            IDescriptorMetaModelFieldModelPropertiesEnum aFieldProperties = (IDescriptorMetaModelFieldModelPropertiesEnum)aDescriptorField.getModelProperties();
                            // Stays null unless the descriptor names a source class.
                            Class<? extends Enum<?>> aSource = null;
                            if(!StringUtil.isEmptyOrNull(aFieldProperties.getSource())) {
                                // The class is loaded by name through the reflection interface.
                                // This happens even when explicit values are also given.
                                aSource = (Class<? extends Enum<?>>)JavaInterface.getInstance().getReflectionInterface().loadClass(aFieldProperties.getSource());
                            }
                            IDescriptorMetaModelFieldEnumValue[] aValues = aFieldProperties.getValues();
                            // Explicit values take precedence: when the array is non-empty the
                            // enum is built from them and any loaded source class is not used.
                            if(!CollectionUtil.isEmptyOrNull(aValues)) {
                                ArrayList<MetaModelFieldEnumValue> aModelFieldEnumValues = new ArrayList<MetaModelFieldEnumValue>();
                                for(IDescriptorMetaModelFieldEnumValue aValue : aValues) {
                                    String aValueName = aValue.getName();
                                    ColorEnum aValueColor = aValue.getColor();
                                    // Each value keeps its descriptor name and color, and values
                                    // are added in descriptor order.
                                    MetaModelFieldEnumValue aFieldEnumValue = new MetaModelFieldEnumValue(aValueName, aValueColor);
                                    aModelFieldEnumValues.add(aFieldEnumValue);
                                }
                                MetaModelField aField = anEntity.createFieldEnum(aDescriptorField.getOrder(), aDescriptorField.getName(), aModelFieldEnumValues);
                                if(aDescriptorField.getRightProperties()!=null) {
                                    aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                                    aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                                }
                                if(aDescriptorField.getDatabaseProperties()!=null) {
                                    aField.getProperties().getDatabaseProperties().setIndexed(aDescriptorField.getDatabaseProperties().isIndexed());
                                    aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                                    aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                                }
                                if(aDescriptorField.getDisplayProperties()!=null) {
                                    aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                                }
                            } else if(aSource!=null) {
                                MetaModelField aField = anEntity.createFieldEnum(aDescriptorField.getOrder(), aDescriptorField.getName(), aSource);
                                if(aDescriptorField.getRightProperties()!=null) {
                                    aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                                    aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                                }
                                if(aDescriptorField.getDatabaseProperties()!=null) {
                                    aField.getProperties().getDatabaseProperties().setIndexed(aDescriptorField.getDatabaseProperties().isIndexed());
                                    aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                                    aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                                }
                                if(aDescriptorField.getDisplayProperties()!=null) {
                                    aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                                }
                            } else {
                                // With neither values nor a source the whole load fails, and the
                                // message names the entity and the field.
                                throw new Exception("Missing source or values for entity("+anEntity.getName()+") and field enum("+aDescriptorField.getName()+")");
                            }
                        } else {
                            /*
                             * TYPED FIELD
                             */
                            DataType aDataType = aFieldType.convertAsDataType();
                            MetaModelField aField = anEntity.createFieldTyped(aDescriptorField.getOrder(), aDescriptorField.getName(), aDataType);
                            if(aDescriptorField.getRightProperties()!=null) {
                                aField.getProperties().getRightProperties().setEditable(aDescriptorField.getRightProperties().isEditable());
                                aField.getProperties().getRightProperties().setVisible(aDescriptorField.getRightProperties().isVisible());
                            }
                            if(aDescriptorField.getDatabaseProperties()!=null) {
                                aField.getProperties().getDatabaseProperties().setIndexed(aDescriptorField.getDatabaseProperties().isIndexed());
                                aField.getProperties().getDatabaseProperties().setNullable(aDescriptorField.getDatabaseProperties().isNullable());
                                aField.getProperties().getDatabaseProperties().setUnique(aDescriptorField.getDatabaseProperties().isUnique());
                            }
                            if(aDescriptorField.getDisplayProperties()!=null) {
                                aField.getProperties().getDisplayProperties().setLabel(aDescriptorField.getDisplayProperties().getLabel());
                            }
                        }    
                    }
                }
            }
        }
        // The first per-entity pass runs after all fields exist but before any relation field is
        // created.
        this.modifyModel();

        // Field relations
        /*
         * RELATIONS
         */
        IDescriptorMetaModelRelation[] aRelations = aDescriptorModel.getRelations();
        // Relations are applied only after every entity exists, so source and destination can name
        // any described or system entity, matched without regard to case.
        if(!CollectionUtil.isEmptyOrNull(aRelations)) {
            for(IDescriptorMetaModelRelation aRelation : aRelations) {
                String aSource = aRelation.getSource();
                String aDestination = aRelation.getDestination();
                RelationType aType = aRelation.getType();
                Integer anOrder = aRelation.getOrder();
                String aFieldName = aRelation.getName();
                String aReverseFieldName = aRelation.getReverseName();
                // For child relations the source is the parent and the destination is the child;
                // the field goes on the parent and also receives the reverse name meant for the
                // child side.
                if(aType==RelationType.CHILD_MULTIPLE) {
                    MetaModelEntity aParentEntity = this.getEntity(aSource);
                    MetaModelEntity aChildEntity = this.getEntity(aDestination);
                    // Default names come from the relation classes' builders applied to the other
                    // entity's name; a non-empty name in the descriptor overrides each of the two
                    // defaults independently.
                    String aDefaultFieldName = MetaModelFieldRelationChildMultiple.buildParentToChildFieldName(aChildEntity.getName());
                    String aDefaultReverseFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
                    String aFinalFieldName = !StringUtil.isEmptyOrNull(aFieldName)?aFieldName:aDefaultFieldName;
                    String aFinalReverseFieldName = !StringUtil.isEmptyOrNull(aReverseFieldName)?aReverseFieldName:aDefaultReverseFieldName;
                    // Many children per parent.
                    aParentEntity.createFieldRelationChildMultiple(anOrder, aFinalFieldName, aFinalReverseFieldName, aChildEntity);
                }        
                else if(aType==RelationType.CHILD_SINGLE) {
                    MetaModelEntity aParentEntity = this.getEntity(aSource);
                    MetaModelEntity aChildEntity = this.getEntity(aDestination);
                    String aDefaultFieldName = MetaModelFieldRelationChildSingle.buildParentToChildFieldName(aChildEntity.getName());
                    String aDefaultReverseFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
                    String aFinalFieldName = !StringUtil.isEmptyOrNull(aFieldName)?aFieldName:aDefaultFieldName;
                    String aFinalReverseFieldName = !StringUtil.isEmptyOrNull(aReverseFieldName)?aReverseFieldName:aDefaultReverseFieldName;
                    // One child per parent, named and placed exactly like the multiple case.
                    aParentEntity.createFieldRelationChildSingle(anOrder, aFinalFieldName, aFinalReverseFieldName, aChildEntity);
                }      
                else if(aType==RelationType.FOREIGN) {
                    // A foreign relation creates a single field on the source that points to the
                    // destination; any reverse name in the descriptor is ignored.
                    MetaModelEntity aSourceEntity = this.getEntity(aSource);
                    MetaModelEntity aForeignEntity = this.getEntity(aDestination);
                    String aDefaultFieldName = MetaModelFieldRelationForeign.buildForeignFieldName(aForeignEntity.getName());
                    aSourceEntity.createFieldRelationForeign(anOrder, !StringUtil.isEmptyOrNull(aFieldName)?aFieldName:aDefaultFieldName, aForeignEntity);
                }   
                else if(aType==RelationType.PARENT) {
                    // For a parent relation the source is the child and the destination the
                    // parent, so the field goes on the child, again without a reverse name.
                    MetaModelEntity aChildEntity = this.getEntity(aSource);
                    MetaModelEntity aParentEntity = this.getEntity(aDestination);
                    String aDefaultFieldName = MetaModelFieldRelationParent.buildChildToParentFieldName(aParentEntity.getName());
                    aChildEntity.createFieldRelationParent(anOrder, !StringUtil.isEmptyOrNull(aFieldName)?aFieldName:aDefaultFieldName, aParentEntity);
                } else {
                    // Any other type, a null type included, stops loading.
                    throw new Exception("Unhandled relation type("+StringUtil.formatAsString(aType)+")");
                }
            }
        }
        /*
         * ADDITIONAL MODIFICATIONS
         */
        this.modifyModel();
        // The second pass sees relation fields. `finalizeModel` then fills display defaults, adds
        // owner fields and builds unicity groups, all before reverse links are resolved below.
        this.finalizeModel();
        
        // Reverse relations
        /*
         * BIDIRECTIONNAL PARENT FIELDS
         */
        Collection<MetaModelEntity> anEntities = this.getEntities().values();
        // Every child relation field must end up linked to a parent relation field on its child
        // entity that points back to the field's own entity. Links that are already set are kept,
        // and missing ones are searched for here.
        if(!CollectionUtil.isEmptyOrNull(anEntities)) {
            for(MetaModelEntity anEntity : anEntities) {
                Collection<MetaModelField> aFields = anEntity.getFields().values();
                if(!CollectionUtil.isEmptyOrNull(aFields)) {
                    for(MetaModelField aField : aFields) {
                        if(aField.isFieldRelation()) {
                            MetaModelFieldRelation aFieldRelation = (MetaModelFieldRelation)aField;
                            MetaModelEntity aDestinationEntity = aFieldRelation.getDestinationEntity();
                            // Only child relation fields need a reverse link; foreign and parent
                            // fields are passed over.
                            if(aFieldRelation.isChildMultiple()) {
                                MetaModelFieldRelationChildMultiple aFieldRelationChildMultiple = (MetaModelFieldRelationChildMultiple)aField;
                                // The search is skipped when the link was already set while the
                                // relation field was created or modified.
                                if(aFieldRelationChildMultiple.getParentField()==null) {
                                    // Candidates are the fields of the relation's destination,
                                    // that is the child entity.
                                    Collection<MetaModelField> aChildFields = aDestinationEntity.getFields().values();
                                    if(!CollectionUtil.isEmptyOrNull(aChildFields)) {
                                        for(MetaModelField aChildField : aChildFields) {
                                            if(aChildField.isFieldRelation()) {
                                                MetaModelFieldRelation aChildFieldRelation = (MetaModelFieldRelation)aChildField;
                                                if(aChildFieldRelation.isParent()) {
                                                    MetaModelFieldRelationParent aParentField = (MetaModelFieldRelationParent)aChildFieldRelation;
                                                    // Matching is by exact entity name and the first
                                                    // matching parent field wins. Both sides are set, so
                                                    // each field can reach the other.
                                                    if(aChildFieldRelation.getDestinationEntity().getName().equals(anEntity.getName())) {
                                                        aFieldRelationChildMultiple.setParentField(aParentField);
                                                        aParentField.setChildMultipleField(aFieldRelationChildMultiple);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A field still unlinked after the search means the child has no
                                // parent field back to this entity; the message shows the default
                                // name such a field would carry.
                                if(aFieldRelationChildMultiple.getParentField()==null) {
                                    throw new Exception("No reverse field("+MetaModelFieldRelationParent.buildChildToParentFieldName(aFieldRelationChildMultiple.getDestinationEntity().getName())+") found for field("+aField.getFullName()+")");
                                }
                            }
                            else if(aFieldRelation.isChildSingle()) {
                                // Same search and linking as for multiple children, with a shorter
                                // error message.
                                MetaModelFieldRelationChildSingle aFieldRelationChildSingle = (MetaModelFieldRelationChildSingle)aField;
                                if(aFieldRelationChildSingle.getParentField()==null) {
                                    Collection<MetaModelField> aChildFields = aDestinationEntity.getFields().values();
                                    if(!CollectionUtil.isEmptyOrNull(aChildFields)) {
                                        for(MetaModelField aChildField : aChildFields) {
                                            if(aChildField.isFieldRelation()) {
                                                MetaModelFieldRelation aChildFieldRelation = (MetaModelFieldRelation)aChildField;
                                                if(aChildFieldRelation.isParent()) {
                                                    MetaModelFieldRelationParent aParentField = (MetaModelFieldRelationParent)aChildFieldRelation;
                                                    if(aChildFieldRelation.getDestinationEntity().getName().equals(anEntity.getName())) {
                                                        aFieldRelationChildSingle.setParentField(aParentField);
                                                        aParentField.setChildSingleField(aFieldRelationChildSingle);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if(aFieldRelationChildSingle.getParentField()==null) {
                                    throw new Exception("No reverse field found for field("+aField.getFullName()+")");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Iterates a snapshot of the entity values, so if an entity's `modifyModel` adds entities to
     * the map, iteration is not disturbed; entities added during a pass are first visited by the
     * next pass.
     */
    private void modifyModel() throws Exception {
        Collection<MetaModelEntity> anEntities = new ArrayList<MetaModelEntity>(this.entities.values());
        for(MetaModelEntity anEntity : anEntities) {
            anEntity.modifyModel();
        }
    }

    /**
     * Makes three ordered sweeps over all entities: display defaults, then owner fields, then
     * unicity. Unicity must come after the owner sweep because it checks for the owner field.
     */
    private void finalizeModel() throws Exception {
        Collection<MetaModelEntity> anEntities = this.entities.values();
        for(MetaModelEntity anEntity : anEntities) {
            /*
             * ENTITY MODEL PROPERTIES
             */
            if(StringUtil.isEmptyOrNull(anEntity.getProperties().getDisplayProperties().getLabel())) {
                // A missing label is built by `PropertyUtil.buildClassFieldName` from the entity
                // name, and a missing plural label is that same text plus "s".
                anEntity.getProperties().getDisplayProperties().setLabel(PropertyUtil.buildClassFieldName(anEntity.getName()));
            }
            if(StringUtil.isEmptyOrNull(anEntity.getProperties().getDisplayProperties().getPluralLabel())) {
                anEntity.getProperties().getDisplayProperties().setPluralLabel(PropertyUtil.buildClassFieldName(anEntity.getName())+"s");
            }
            if(anEntity.getProperties().getDisplayProperties().getListType()==null) {
                // Entities with no list type are listed as a table.
                anEntity.getProperties().getDisplayProperties().setListType(ListType.TABLE);
            }
            /*
             * FIELDS
             */
            for(MetaModelField aField : anEntity.getFields().values()) {
                /*
                 * FIELD DISPLAY PROPERTIES
                 */
                if(StringUtil.isEmptyOrNull(aField.getProperties().getDisplayProperties().getLabel())) {
                    // Field labels default the same way from the field name. Owner fields added in
                    // the next sweep are not covered by this loop.
                    aField.getProperties().getDisplayProperties().setLabel(PropertyUtil.buildClassFieldName(aField.getName()));
                }
            }
        }

        // Owners
        /*
         * INITIAL ADDITIONAL FIELDS
         * 
         * - OWNER
         */
        for(MetaModelEntity anEntity : this.entities.values()) {
            // Owner foreign keys go only on owned entities that are root, indicator or colored
            // indicator.
            if(anEntity.isOwned()) {
                if(anEntity.isRoot() || anEntity.isIndicator() || anEntity.isColoredIndicator()) {
                    // The owner field points to whatever entity is registered under "user", which
                    // may be a described replacement of the system one. It gets the highest
                    // possible order.
                    MetaModelField aForeignField = anEntity.createFieldRelationForeign(Integer.MAX_VALUE, "owner", this.getEntity("user"));
                    // The field is marked generated, hidden and read-only, so it is not shown or
                    // edited as an ordinary descriptor field.
                    aForeignField.getProperties().getModelProperties().setGenerated(true);
                    aForeignField.getProperties().getRightProperties().setVisible(false);
                    aForeignField.getProperties().getRightProperties().setEditable(false);
                }
            }
        }

        // Unicity
        /*
         * UNICITY
         */
        for(MetaModelEntity anEntity : this.entities.values()) {
            // Groups declared in the descriptor get "owner" appended first. Groups created below
            // already start with owner and are added after this loop, so they are not extended a
            // second time.
            for(List<String> anUnicityGroup : anEntity.getProperties().getDatabaseProperties().getUnicity()) {
                if(anEntity.isOwned() && anEntity.hasField("owner")) {
                    anUnicityGroup.add("owner");
                }
            }
            for(MetaModelField aField : anEntity.getFields().values()) {
                // Each unique field that is not the primary typed field is widened into a
                // composite group: owner if present, then every parent relation field, then the
                // field itself.
                if(!aField.isFieldTypedPrimary() && aField.getProperties().getDatabaseProperties().isUnique()) {
                    List<String> anUnicityFieldNames = new ArrayList<String>();
                    if(anEntity.isOwned() && anEntity.hasField("owner")) {
                        anUnicityFieldNames.add("owner");
                    }
                    for(MetaModelField anOtherField : anEntity.getFields().values()) {
                        // Parent relation fields are added in the entity's field-map order,
                        // skipping names already in the group.
                        if((anOtherField instanceof MetaModelFieldRelationParent) && !anUnicityFieldNames.contains(anOtherField.getName())) {
                            anUnicityFieldNames.add(anOtherField.getName());
                        }
                    }
                    anUnicityFieldNames.add(aField.getName());
                    // Example: an owned entity with an owner field and a unique field code gives
                    // [owner, code], so code loses its unique flag and the group is added. With no
                    // owner and no parent fields the group is just [code], and the column-level
                    // unique flag stays.
                    if(CollectionUtil.getLength(anUnicityFieldNames)>1) {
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
    public Set<String> getRootEntityNames() throws Exception {
        // Builds a sorted set of root entity names, or returns null when no entity is root or
        // `getRootEntities` returns null.
        Collection<MetaModelEntity> aRootEntities = this.getRootEntities();
        if(!CollectionUtil.isEmptyOrNull(aRootEntities)) {
            TreeSet<String> anEntityNames = new TreeSet<String>();
            for(MetaModelEntity anEntity : aRootEntities) {
                anEntityNames.add(anEntity.getName());
            }
            return anEntityNames;
        }
        return null;
    }

    /*
     * ROOT ENTITIES
     */
    public List<MetaModelEntity> getRootEntities() throws Exception {
        // The constructor registers system entities, so the map is empty only if it was cleared
        // through `getEntities`. Otherwise the result is a list, possibly empty, in map order.
        if(!CollectionUtil.isEmptyOrNull(this.entities)) {
            List<MetaModelEntity> anEntities = new ArrayList<MetaModelEntity>();
            for(MetaModelEntity anEntity : this.entities.values()) {
                if(anEntity.isRoot()) {
                    anEntities.add(anEntity);
                }
            }
            return anEntities;
        }
        return null;
    }

    /**
     * ENTITIES
     */
    public Map<String, MetaModelEntity> getEntities() {
        // Live map keyed by lowercased name and sorted by that key; changes made through it change
        // the model itself.
        return this.entities;
    }

    /*
     * ENTITY
     */
    public MetaModelEntity getEntity(String aName) {
        // Lowercases the argument to match the keys, so "User" and "user" find the same entity. An
        // unknown name returns null and a null name throws.
        return this.entities.get(aName.toLowerCase());
    }

    protected MetaModelEntity addEntity(MetaModelEntity anEntity) {
        // `put` replaces any entity already stored under the same lowercased name; the stored
        // entity is returned so callers can keep using it.
        this.entities.put(anEntity.getName().toLowerCase(), anEntity);
        return anEntity;
    }

    public MetaModelEntity createEntity(String aName) {
        // The new entity gets a back-reference to this model and is registered at once.
        MetaModelEntity anEntity = new MetaModelEntity(this, aName);
        return this.addEntity(anEntity);
    }
    



    /*
     * DESTINATION ENTITY OF A FIELD RELATION
     */
    public MetaModelEntity getDestinationEntity(String anEntityName, String aFieldName) throws Exception {
        // Looks up the entity, then the field. It returns the entity the field points to only for
        // relation fields and throws for any other kind of field.
        MetaModelEntity anEntity = this.getEntity(anEntityName);
        MetaModelField aField = anEntity.getField(aFieldName);
        if(aField.isFieldRelation()) {
            MetaModelFieldRelation aModelField = (MetaModelFieldRelation)aField;
            return aModelField.getDestinationEntity();
        }
        throw new Exception("Field("+aFieldName+") of entity("+anEntityName+") is not a relation field");
    }

    /**
     * This method and the label and plural-label lookups below all go through
     * `getDestinationEntity`, so they throw the same way on non-relation fields.
     */
    public String getDestinationEntityName(String anEntityName, String aFieldName) throws Exception {
        return this.getDestinationEntity(anEntityName, aFieldName).getName();
    }

    public String getDestinationEntityLabel(String anEntityName, String aFieldName) throws Exception {
        // Returns the label `finalizeModel` filled in when the descriptor left it empty.
        return this.getDestinationEntity(anEntityName, aFieldName).getProperties().getDisplayProperties().getLabel();
    }
    
    public String getDestinationEntityPluralLabel(String anEntityName, String aFieldName) throws Exception {
        return this.getDestinationEntity(anEntityName, aFieldName).getProperties().getDisplayProperties().getPluralLabel();
    }

    public String getEntityLabel(String anEntityName) {
        // Looks the entity up without regard to case; its labels are set by the descriptor or
        // defaulted by `finalizeModel`.
        MetaModelEntity anEntity = this.getEntity(anEntityName);
        return anEntity.getProperties().getDisplayProperties().getLabel();    
    }
    
    public String getEntityPluralLabel(String anEntityName) {
        MetaModelEntity anEntity = this.getEntity(anEntityName);
        return anEntity.getProperties().getDisplayProperties().getPluralLabel();    
    }

    // Serialization
    /**
     * EXPORT
     */
    public void export(JSONObject aJson) {
        // Writes name and package first, then lets the properties add their own keys to the same
        // object.
        DataTypeToJSONUtil.setString(aJson, "name", this.getName());
        DataTypeToJSONUtil.setString(aJson, "package", this.getPackageName());
        MetaModelProperties aProperties = this.getProperties();
        if(aProperties!=null) {
            aProperties.export(aJson);
        }
        Collection<MetaModelEntity> anEntities = this.getEntities().values();
        // Entities are exported under "entities" as one JSON object each, in the map's
        // lowercased-name order.
        if(anEntities!=null) {
            JSONArray aJSONEntities = new JSONArray();
            for(MetaModelEntity anEntity : anEntities) {
                JSONObject aJSONEntity = new JSONObject();
                anEntity.export(aJSONEntity);
                aJSONEntities.put(aJSONEntity);
            }
            aJson.put("entities", aJSONEntities);
        }
    }

    //******************************************************************** DISPLAY
    // Debug
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Formats the whole model starting at indentation level 0.
        this.format(buffer, 0);
        return buffer.toString();
    }

    public void format(StringBuilder buffer, int aLevel) {
        // Each call starts a new line indented by its level, and entities are formatted one level
        // deeper, in map order.
        buffer.append("\n").append(StringUtil.getIndentation(aLevel, 1)).append("MODEL-->Name(").append(this.getName()).append("), Package(").append(this.getPackageName()).append(")");
        Collection<MetaModelEntity> anEntities = this.getEntities().values();
        if(!CollectionUtil.isEmptyOrNull(anEntities)) {
            for(MetaModelEntity anEntity : anEntities) {
                anEntity.format(buffer, aLevel+1);
            }
        }
    }

    public String getKey() {
        // Concatenates every entity's key in map order, so the result changes when any entity's
        // key changes or an entity is added or removed.
        StringBuilder buffer = new StringBuilder();
        Collection<MetaModelEntity> anEntities = this.getEntities().values();
        if(!CollectionUtil.isEmptyOrNull(anEntities)) {
            for(MetaModelEntity anEntity : anEntities) {
                buffer.append(anEntity.getKey());
            }
        }
        return buffer.toString();
    }


    //******************************************************************** MAIN
    public static void main(String[] args) throws Exception {
        // Reads the logging configuration from the classpath before any model code logs.
        LogManager.getLogManager().readConfiguration(ClassLoader.getSystemClassLoader().getResourceAsStream("logging.properties"));

        // Reads a bundled descriptor JSON from the classpath and wraps it as a descriptor.
        String  aFileContent = JavaInterface.getInstance().getIOInterface().getStreamContent(ClassLoader.getSystemClassLoader().getResourceAsStream("kywwy_metamodel.json"));
        IDescriptorMetaModel aModelDescriptor = new DescriptorMetaModel(new JSONObject(aFileContent));

        // Building the model runs the full load and logs the tree; printing it writes the same
        // tree to standard output.
        MetaModel aModel = new MetaModel(aModelDescriptor);
        System.out.println(aModel);

        JSONObject aDescriptorObject = new JSONObject();
        // Re-exports the descriptor as parsed, next to the model's own export below.
        aModelDescriptor.export(aDescriptorObject);
        System.out.println(aDescriptorObject);

        JSONObject aModelObject = new JSONObject();
        aModel.export(aModelObject);
        System.out.println(aModelObject);
    }

}
