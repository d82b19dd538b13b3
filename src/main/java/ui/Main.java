/*
 * Starts the program: it builds a book with three sample people and opens the first window on the
 * Swing event thread.
 */
package ui;

import javax.swing.SwingUtilities;

import model.AddressBook;
import model.Person;

/** A program for adding and viewing people. */
public class Main {
    static {
        // Switches on assertions for classes this loader loads later, so the checkRep asserts in
        // the book and window actually run.
        Main.class.getClassLoader().setDefaultAssertionStatus(true);
    }

    public static void main(String[] args) {
        final AddressBook book = new AddressBook();
        book.add(new Person("Dana Lowe", "dana@mail.example"));
        book.add(new Person("Kim Foster", "kim@mail.example"));
        book.add(new Person("Lee Park", "lee@mail.example"));
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new AddressBookWindow(book).setVisible(true); }});
    }
}
