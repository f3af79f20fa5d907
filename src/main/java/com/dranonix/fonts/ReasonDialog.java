/*
 * Modal dialog that asks for a modification reason, using a JOptionPane with custom accept and
 * cancel buttons and a regex-limited field of 1 to 45 characters. Pressing Enter in the field or
 * clicking a button sets the pane's value, which fires propertyChange. That handler closes on a
 * non-blank trimmed reason or cancel, and otherwise shows an error and stays open. Callers read
 * isAccepted and getReason once the modal dialog has closed.
 */
package com.dranonix.fonts;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public final class ReasonDialog extends JDialog implements ActionListener,
		PropertyChangeListener {

	private String reason = null;

	RegexTextField reasonField;

	private JOptionPane optionPane;
	private String acceptText = "Aceptar";
	private String cancelText = "Cancelar";

	private boolean accepted = false;

	public ReasonDialog(Frame parent) {
		// The second argument makes the dialog modal, so showing it blocks the caller until it is
		// disposed.
		super((Frame) null, true);
		setTitle("Modificación");
		String message = "Razón de Modificación:";
		reasonField = new RegexTextField(".{1,45}");
		Object[] inputs = {message, reasonField};
		Object[] options = {acceptText, cancelText};
		optionPane = new JOptionPane(inputs, JOptionPane.QUESTION_MESSAGE,
				JOptionPane.YES_NO_OPTION, null, options, options[0]);

		setContentPane(optionPane);
		setResizable(false);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		addComponentListener(new ReasonDialogFocusAdapter(this));
		reasonField.addActionListener(this);
		optionPane.addPropertyChangeListener(this);

		pack();
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Enter in the field takes the same path as clicking the accept button.
		optionPane.setValue(acceptText);
	}

	@Override
	public final void propertyChange(PropertyChangeEvent e) {

		String prop = e.getPropertyName();

		// The visibility check ignores value changes made while the dialog is hidden.
		if (isVisible() && (e.getSource() == optionPane)
				&& (JOptionPane.VALUE_PROPERTY.equals(prop) || JOptionPane.INPUT_VALUE_PROPERTY
						.equals(prop))) {
			Object value = optionPane.getValue();

			if (value == JOptionPane.UNINITIALIZED_VALUE) {
				return;
			}

			// Resetting lets the same button fire again if the dialog stays open; the reset's own
			// event returns at the check above.
			optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

			if (acceptText.equals(value)) {
				reason = reasonField.getText().trim();

				// si es distinto a string vacio...
				if (reason.length() > 0) {
					accepted = true;
					clearAndClose();
				}
				else {
					reasonField.selectAll();
					JOptionPane.showMessageDialog(this,
							"Debe ingresar la razón de modificación.",
							"Error", JOptionPane.ERROR_MESSAGE);
					reason = null;
					accepted = false;
					reasonField.requestFocusInWindow();
				}
			}
			else { // user closed dialog or clicked cancel
				// Any value other than the accept text counts as declined.
				accepted = false;
				clearAndClose();
			}
		}
	}

	private void clearAndClose() {
		reasonField.setText("");
		dispose();
	}

	/**
	 * Non-null only after an accepted, non-blank entry, so check isAccepted first.
	 */
	public final String getReason() {
		return reason;
	}

	public final boolean isAccepted() {
		return accepted;
	}
}
