/*
 * Panel with name and email fields that write each change straight into the Person being edited. A
 * document listener on each field copies the field's text back on every insert, removal or change,
 * so there is no separate save step.
 */
package ui;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import info.clearthought.layout.TableLayout;

import model.Person;

public class PersonEditor extends JPanel {
    private Person person;
    private final JTextField nameText;
    private final JTextField emailText;

    public PersonEditor(Person p) {
        person = p;

        // Two columns (labels at preferred width, fields filling the rest) and two rows at
        // preferred height.
        setLayout(new TableLayout(new double[][]{{TableLayout.PREFERRED, TableLayout.FILL},{TableLayout.PREFERRED, TableLayout.PREFERRED}}));

        // Constraints give column, row, then horizontal and vertical alignment: labels sit right,
        // fields fill.
        add(new JLabel("Name: "), "0, 0, r, f");
        nameText = new JTextField(person.getName());
        nameText.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) { person.setName(nameText.getText()); }
            public void insertUpdate(DocumentEvent e) { person.setName(nameText.getText()); }
            public void removeUpdate(DocumentEvent e) { person.setName(nameText.getText()); }});
        add(nameText, "1, 0, f, f");

        add(new JLabel("Email: "), "0, 1, r, f");
        emailText = new JTextField(person.getEmail());
        emailText.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(DocumentEvent e) { person.setEmail(emailText.getText()); }
            public void insertUpdate(DocumentEvent e) { person.setEmail(emailText.getText()); }
            public void removeUpdate(DocumentEvent e) { person.setEmail(emailText.getText()); }});
        add(emailText, "1, 1, f, f");

        setBorder(new EmptyBorder(5, 5, 5, 5));
        setPreferredSize(new Dimension(250, 200));
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        // The person is swapped before the fields are set, because setText fires the listeners
        // above; in this order they write into the new person, which ends up with its own name and
        // email.
        this.person = person;
        nameText.setText(person.getName());
        emailText.setText(person.getEmail());
    }
}
