/*
 * Read-only holder for one post's location path and cover image, exposed through two getters; the
 * fields have no setters.
 */
package com.briretix.student.lib.model;

/** One post of a question thread as the detail page shows it. */
public class QADetailEntity {
    String locationPath;
    String cover;

    public String getLocationPath() {
        return locationPath;
    }

    public String getCover() {
        return cover;
    }
}
