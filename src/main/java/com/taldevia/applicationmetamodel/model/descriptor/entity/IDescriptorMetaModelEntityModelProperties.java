/*
 * Exposes an entity's ownership flag through isOwned and a separate default value through
 * getDefaultOwned.
 */
package com.taldevia.applicationmetamodel.model.descriptor.entity;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelEntityModelProperties extends IJSONExportable {

    boolean getDefaultOwned();

    boolean isOwned();
}
