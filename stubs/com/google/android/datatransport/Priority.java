// Stand-in for the data transport library's event priority.
package com.google.android.datatransport;

public enum Priority {
    DEFAULT
}
