/*
 * Adds no members beyond IJSONExportable; database settings are only exportable.
 */
package com.taldevia.applicationmetamodel.model.descriptor.model;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;

public interface IDescriptorMetaModelDatabaseProperties extends IJSONExportable {

}
