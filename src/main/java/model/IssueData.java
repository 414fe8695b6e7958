/*
 * An empty class that declares no fields or methods of its own.
 */
package model;

public class IssueData {
}
