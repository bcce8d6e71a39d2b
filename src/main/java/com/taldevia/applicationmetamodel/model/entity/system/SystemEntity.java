/*
 * Base for entities that the metamodel defines itself: the constructor runs the MetaModelEntity
 * constructor first, then marks the entity's model properties as generated and of type SYSTEM.
 */
package com.taldevia.applicationmetamodel.model.entity.system;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.EntityType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;

public abstract class SystemEntity extends MetaModelEntity {

    protected SystemEntity(final MetaModel aModel, final String aName) {
        super(aModel, aName);
        this.getProperties().getModelProperties().setGenerated(true);
        this.getProperties().getModelProperties().setEntityType(EntityType.SYSTEM);
    }
}
