/*
 * Shows one shared AddressBook as a list, with a toolbar that adds, removes, edits and cleans up
 * people and can open more windows over the same book. The centre of the frame swaps between the
 * scrolling list and a PersonEditor: startEditing hides the list and stopEditing brings it back. A
 * static counter of open windows ends the program when the last one closes.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import model.AddressBook;
import model.Person;

/** AddressBookWindow is a graphical window displaying a list of people. */
public class AddressBookWindow extends JFrame {
    private final AddressBook book;
    private final JList addressList;
	private final JScrollPane scroller;
    private PersonEditor editor; /* null if not editing */

    /**
     * Shared by every window: raised in each constructor and lowered when a window is disposed.
     */
    private static int windowsLeft;

    private void checkRep() {
        assert book != null;
        assert addressList != null;
        assert scroller != null;
        // The list is visible exactly when no editor is showing; startEditing and stopEditing keep
        // both sides of this in step.
        assert scroller.isVisible() ? (editor == null) : (editor != null);
    }


    /**
     * Create an AddressBookWindow for book
     * @param book AddressBook to display in the window
     */
    public AddressBookWindow(final AddressBook book) {
        super("Address Book");
        windowsLeft++;
        // Closing disposes the frame, which fires windowClosed below; with two windows open the
        // count goes 2 to 1, and closing the second goes 1 to 0 and exits.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                windowsLeft--;
                if (windowsLeft == 0) {
                    System.exit(0);
                }
            }
        });

        setLayout(new BorderLayout());

        this.book = book;

        // Menu buttons
        JToolBar toolbar = new JToolBar();
        toolbar.setFloatable(false);
        add(toolbar, BorderLayout.NORTH);

        JButton addButton = new JButton("Add");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The blank person is added, then selected and scrolled into view, then opened in
                // the editor so its fields can be typed straight away.
                Person p = new Person("", "");
                book.add(p);
                addressList.setSelectedValue(p, true);
                startEditing(p);
            }});
        toolbar.add(addButton);

        JButton removeButton = new JButton("Remove");
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Person p = getSelectedPerson();
                if (p != null)
                    book.remove(p);
                // Runs even when nothing was selected, so Remove always returns to the list view.
                stopEditing();
            }});
        toolbar.add(removeButton);

        JButton editButton = new JButton("Edit");
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Person p = getSelectedPerson();
                if (p != null)
                    startEditing(p);
            }});
        toolbar.add(editButton);

        JButton listButton = new JButton("List");
        listButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopEditing();
            }});
        toolbar.add(listButton);

        JButton cleanupButton = new JButton("Cleanup");
        cleanupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Drops every person whose name is empty, firing one removal event per person so
                // the lists and counters of all windows update.
                book.removeEmptyPeople3();
            }});
        toolbar.add(cleanupButton);

        JButton newWindowButton = new JButton("New Window");
        newWindowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The new window gets the same book, so edits in either window show in both; it
                // opens 50 pixels down and right of this one.
                JFrame win = new AddressBookWindow(book);
                win.setLocation(getX() + 50, getY() + 50);
                win.setVisible(true);
            }});
        toolbar.add(newWindowButton);

        // Main list
        addressList = new JList(book);
        addressList.setBorder(new EmptyBorder(5, 5, 5, 5));
        // The list uses the book itself as its model and refreshes from the book's add and remove
        // events.
        scroller = new JScrollPane(addressList);
        scroller.setPreferredSize(new Dimension(250, 200));
        add(scroller, BorderLayout.CENTER);

        // Status bar
        AddressCounter statusBar = new AddressCounter(book);
        add(statusBar, BorderLayout.SOUTH);

        pack();
        checkRep();
    }

    private Person getSelectedPerson() {
        // The model hands out Person objects, so the cast holds; the result is null when nothing
        // is selected.
        return (Person)addressList.getSelectedValue();
    }

    private void startEditing(Person person) {
        // The first call builds an editor and puts it over the hidden list; later calls reuse it
        // and just change which person it shows.
        if (editor == null) {
            editor = new PersonEditor(person);
            add(editor, BorderLayout.CENTER);
            scroller.setVisible(false);
            // Revalidating lays the content pane out again so the swap appears.
            getContentPane().revalidate();
        } else {
            editor.setPerson(person);
        }
        checkRep();
    }

    private void stopEditing() {
        if (editor != null) {
            // Hides the editor and shows the list again; editor is cleared last so the invariant
            // holds by the time checkRep runs.
            scroller.setVisible(true);
            remove(editor);
            getContentPane().revalidate();
            editor = null;
        }
        checkRep();
    }
}
