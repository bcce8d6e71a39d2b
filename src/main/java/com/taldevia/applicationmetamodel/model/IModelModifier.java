package com.taldevia.applicationmetamodel.model;

/**
 * Interface for modifying a model.
 */
public interface IModelModifier {
    /**
     * Implementations may throw any checked exception; callers must handle it.
     */
    public void modifyModel() throws Exception;

}
