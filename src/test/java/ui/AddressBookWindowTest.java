/*
 * Drives address book windows through their toolbar buttons and checks what the list, the people
 * counter and the editor show. A window is found as a frame that becomes visible while code runs
 * on the event dispatch thread, and its parts are found by walking its component tree. The first
 * component of a type is used, so tree order decides which one. Every Swing call goes through
 * onEdt, which must itself be called off that thread.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import model.AddressBook;
import model.Person;

/**
 * The toolbar's jobs, through windows built as Main builds them. Windows stay open: closing the
 * last one ends the JVM.
 */
public class AddressBookWindowTest {

    /** Runs r on the event dispatch thread and waits for it and for what it queued. */
    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        // The empty task is queued behind anything r posted, so once it returns those events have
        // run too; invokeAndWait throws if called on the event dispatch thread.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });
    }

    /** The AddressBookWindow that opens while r runs. */
    private static AddressBookWindow opened(Runnable r) throws Exception {
        // Earlier tests leave their windows open, so only a visible window missing from this
        // snapshot counts as the new one.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        onEdt(r);
        for (Frame f : Frame.getFrames())
            if (f instanceof AddressBookWindow && f.isVisible() && !before.contains(f))
                return (AddressBookWindow)f;
        throw new AssertionError("no new window");
    }

    private static AddressBookWindow start() throws Exception {
        return opened(new Runnable() { public void run() { Main.main(new String[0]); } });
    }

    private static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth-first, each parent before its children and siblings in order; Swing components are
        // Containers, so nested panels are searched too.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container)child, type));
        }
        return found;
    }

    private static AbstractButton button(AddressBookWindow w, String text) {
        for (AbstractButton b : find(w, AbstractButton.class))
            if (b.getText().equals(text))
                return b;
        throw new AssertionError("no button " + text);
    }

    private static void press(final AddressBookWindow w, final String text) throws Exception {
        onEdt(new Runnable() { public void run() { button(w, text).doClick(); } });
    }

    private static JList list(AddressBookWindow w) { return find(w, JList.class).get(0); }

    /**
     * What the list shows, row by row, through its own renderer. That renderer is shared with
     * painting, so it is used on the event dispatch thread.
     */
    private static List<String> shown(final AddressBookWindow w) throws Exception {
        final List<String> rows = new ArrayList<String>();
        // Rows are filled on the event dispatch thread and read only after onEdt returns. Each row
        // is rendered as unselected and unfocused, and the cast requires the renderer to return a
        // JLabel.
        onEdt(new Runnable() { public void run() {
            JList l = list(w);
            ListModel m = l.getModel();
            for (int i = 0; i < m.getSize(); i++)
                rows.add(((JLabel)l.getCellRenderer().getListCellRendererComponent(
                        l, m.getElementAt(i), i, false, false)).getText());
        }});
        return rows;
    }

    private static String count(AddressBookWindow w) {
        return find(w, AddressCounter.class).get(0).getText();
    }

    private static PersonEditor editor(AddressBookWindow w) {
        List<PersonEditor> editors = find(w, PersonEditor.class);
        // Null means no PersonEditor is anywhere in the window, which tests use to tell that no
        // editor is shown.
        return editors.isEmpty() ? null : editors.get(0);
    }

    /** The editor's Name and Email fields. */
    private static List<JTextField> fields(AddressBookWindow w) {
        // Index 0 is taken as Name and 1 as Email, in tree order; with no editor, editor returns
        // null and find throws a NullPointerException.
        return find(editor(w), JTextField.class);
    }

    private static void select(final AddressBookWindow w, final int i) throws Exception {
        onEdt(new Runnable() { public void run() { list(w).setSelectedIndex(i); } });
    }

    @Test
    public void startListsMainsPeople() throws Exception {
        AddressBookWindow w = start();
        // Main's three people in that order, each rendered as the name followed by the email in
        // angle brackets.
        assertEquals(Arrays.asList("Dana Lowe <dana@mail.example>", "Kim Foster <kim@mail.example>",
                "Lee Park <lee@mail.example>"), shown(w));
        assertEquals("3 people", count(w));
    }

    @Test
    public void addAppendsBlankPersonAndEditsIt() throws Exception {
        final AddressBookWindow w = start();
        press(w, "Add");
        assertEquals("4 people", count(w));
        // The new person is appended, so with three people it lands at index 3 and is selected
        // there.
        assertEquals(3, list(w).getSelectedIndex());
        final List<JTextField> fields = fields(w);
        assertEquals("", fields.get(0).getText());
        onEdt(new Runnable() { public void run() {
            // replaceSelection inserts text into the empty fields as typing would; the selected
            // Person must carry both values without any further button press.
            fields.get(0).replaceSelection("Ray Hall");
            fields.get(1).replaceSelection("ray@mail.example");
        }});
        Person p = (Person)list(w).getSelectedValue();
        assertEquals("Ray Hall", p.getName());
        assertEquals("ray@mail.example", p.getEmail());
    }

    @Test
    public void editShowsSelectedPersonOnly() throws Exception {
        AddressBookWindow w = start();
        // With nothing selected, Edit must not bring up an editor.
        press(w, "Edit");
        assertNull(editor(w));
        select(w, 1);
        press(w, "Edit");
        assertEquals("Kim Foster", fields(w).get(0).getText());
        assertEquals("kim@mail.example", fields(w).get(1).getText());
    }

    @Test
    public void listGoesBackShowingEditedName() throws Exception {
        AddressBookWindow w = start();
        select(w, 0);
        press(w, "Edit");
        final JTextField name = fields(w).get(0);
        onEdt(new Runnable() { public void run() { name.setText("Dana Reed"); } });
        // List must remove the editor, show the list again and render row 0 with the name typed in
        // the editor.
        press(w, "List");
        assertNull(editor(w));
        assertTrue(list(w).isShowing());
        assertEquals("Dana Reed <dana@mail.example>", shown(w).get(0));
    }

    @Test
    public void removeTakesSelectedPersonOut() throws Exception {
        AddressBookWindow w = start();
        // With nothing selected, Remove takes nobody out.
        press(w, "Remove");
        assertEquals("3 people", count(w));
        select(w, 1);
        press(w, "Remove");
        assertEquals(Arrays.asList("Dana Lowe <dana@mail.example>", "Lee Park <lee@mail.example>"),
                shown(w));
        assertEquals("2 people", count(w));
    }

    @Test
    public void newWindowSharesTheBook() throws Exception {
        final AddressBookWindow first = start();
        // The click runs inside opened, so the second window is found as the frame it makes
        // visible.
        AddressBookWindow second = opened(new Runnable() { public void run() {
            button(first, "New Window").doClick(); } });
        press(second, "Add");
        // An Add in the second window appears in the first window's list model and counter, so
        // both windows use one book.
        assertEquals(4, list(first).getModel().getSize());
        assertEquals("4 people", count(first));
    }

    @Test
    public void cleanupRemovesEveryBlankPerson() throws Exception {
        final AddressBook book = new AddressBook();
        // Six people, four with blank names and two of those adjacent, in a book built here and
        // passed straight to the window rather than through Main.
        for (String name : new String[] {"", "Ann", "", "", "Bo", ""})
            book.add(new Person(name, ""));
        AddressBookWindow w = opened(new Runnable() { public void run() {
            new AddressBookWindow(book).setVisible(true); } });
        press(w, "Cleanup");
        assertEquals(Arrays.asList("Ann <>", "Bo <>"), shown(w));
        assertEquals("2 people", count(w));
    }
}
