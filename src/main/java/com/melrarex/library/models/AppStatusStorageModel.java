/*
 * Open or closed status; a new instance has isAppClosed false.
 */
package com.melrarex.library.models;

public class AppStatusStorageModel {
    public boolean isAppClosed;
}
