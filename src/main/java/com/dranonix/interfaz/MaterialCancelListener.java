/*
 * Asks the user to confirm cancelling the material form. On yes it unlocks and clears the form and
 * resets the owner's add and edit controls. It then reloads the material list and switches the
 * owner back to the list card, showing any reload error in a dialog.
 */
package com.dranonix.interfaz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/**
 * event listener for cancel button in the Material panel
 * 
 *
 */
final class MaterialCancelListener implements ActionListener 
{
	
	private MaterialPanel panel;
	private final MaterialTabPanel owner;
	
	
	
	MaterialCancelListener(MaterialPanel panel, MaterialTabPanel owner)
	{
		this.panel = panel;
		this.owner = owner;
	}
	
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		
		// The answer is stored in the panel's package-visible dialogResult field rather than a
		// local variable.
		this.panel.dialogResult = JOptionPane.showConfirmDialog(null, "Desea cancelar la operación actual?"
	    		, "Cancelar", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    	
    	if(this.panel.dialogResult == JOptionPane.YES_OPTION)
    	{
    		// Name editing is turned back on before the form is cleared, so the next add starts
    		// with a writable field.
    		panel.setNameEditable(true);
    		
    		this.panel.clearForm();
    	    this.owner.setEditEnabled(false);
    	    this.owner.setAddEnabled(true);
    	    this.panel.saveButton.setEnabled(true);
			
			try 
			{
				this.owner.listPanel.loadMaterials();
			} 
			catch (FileNotFoundException | ClassNotFoundException | InstantiationException | IllegalAccessException
					| SQLException e) 
			{
				JOptionPane.showMessageDialog(null, e.toString(), "Error",
    					JOptionPane.ERROR_MESSAGE);
    			e.printStackTrace();
			}
			
			// This overrides the false set above: edit is enabled only if the reloaded list still
			// reports a selected row. It runs even when the reload failed.
			this.owner.setEditEnabled(this.owner.listPanel.rowSelected);
			this.owner.showCard(this.owner.listPanel.listName);
    	}
		
	}
}
