package com.ch999.user.model;

/**
 * Response bean handed whole to its screen; no field of it is read in the code.
 */
public class CollectionsOrHistoriesData {
}
