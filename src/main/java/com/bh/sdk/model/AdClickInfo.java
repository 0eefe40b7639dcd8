package com.bh.sdk.model;

/**
 * What a click on an ad brought back: the click id that a GDT ad's click URL answers with.
 */
public final class AdClickInfo {
    public String clickId;
}
