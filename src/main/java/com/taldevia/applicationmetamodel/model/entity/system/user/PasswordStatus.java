package com.taldevia.applicationmetamodel.model.entity.system.user;

/*
 * Etats possibles de mots de passe de l'utilisateur
 */
public enum PasswordStatus {
    /**
     * A user's password is either NEW or RESET; no other state exists.
     */
    NEW,
    RESET
}
