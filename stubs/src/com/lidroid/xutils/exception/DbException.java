/*
 * Stand-in for com.lidroid.xutils.exception.DbException (xUtils 2, wyouflf), which no registry serves:
 * the checked exception every DbUtils operation throws on an SQL or mapping failure.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
