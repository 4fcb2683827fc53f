package com.lorradex.xat;

/**
 * The owner of two posted actions; c and e are the static forms of its two instance actions.
 */
public interface u_2 {
    void c();

    void e();

    /**
     * Static form of c, called on the given owner.
     */
    static void c(u_2 owner) {
        owner.c();
    }

    static void e(u_2 owner) {
        owner.e();
    }
}
