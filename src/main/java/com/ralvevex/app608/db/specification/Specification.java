/*
 * Empty marker type for the criteria that Repository.query accepts.
 */
package com.ralvevex.app608.db.specification;

public interface Specification {
}
