/*
 * Declares an abstract base type whose subclasses must each supply a title string.
 */
package model;

public abstract class BaseRecord {
    public abstract String getTitle();
}
