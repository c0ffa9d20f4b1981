/*
 * Pairs a user id with that user's point total in two public fields.
 */
package com.briretix.student.lib.model;

/** Points of a user. */
public class ScoreRecordEntity {
    public int userId;
    public int score;
}
