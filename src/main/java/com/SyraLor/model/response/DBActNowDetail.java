package com.SyraLor.model.response;

/**
 * A pending transaction as the local database keeps it for the Act Now tab.
 */
public class DBActNowDetail extends ActionableResponseListObject {
}
