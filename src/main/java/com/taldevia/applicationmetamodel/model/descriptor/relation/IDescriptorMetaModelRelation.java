/*
 * Read-only view of a relation: its order, its name and reverse name, its RelationType, and the
 * source and destination strings.
 */
package com.taldevia.applicationmetamodel.model.descriptor.relation;

import com.taldevia.applicationmetamodel.model.descriptor.IJSONExportable;
import com.taldevia.applicationmetamodel.model.field.relation.RelationType;

public interface IDescriptorMetaModelRelation extends IJSONExportable {

    /**
     * Boxed Integer, so an implementation can return null.
     */
    Integer getOrder();

    String getName();

    String getReverseName();

    RelationType getType();

    String getSource();

    String getDestination();

}
