package com.ch999.finance.data;

/**
 * Response bean handed whole to the view; no field of it is read in the code.
 */
public class ConsumeRecordEntity {
}
