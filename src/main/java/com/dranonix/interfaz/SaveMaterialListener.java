/*
 * Runs the panel's save and, only when it reports success, clears the form, resets the add and
 * edit controls, reloads the material list and returns to the list card. A reload error is shown
 * in a dialog, as is a HeadlessException raised by the dialogs.
 */
package com.dranonix.interfaz;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.sql.SQLException;
import java.text.ParseException;

import javax.swing.JOptionPane;

/**
 * event listener for save button in the Material panel
 * 
 *
 */
final class SaveMaterialListener implements ActionListener 
{
	
	private MaterialPanel panel;
	private final MaterialTabPanel owner;
	
	
	
	SaveMaterialListener(MaterialPanel panel, MaterialTabPanel owner)
	{
		this.panel = panel;
		this.owner = owner;
		
	}
	
	
	@Override
	public final void actionPerformed(ActionEvent arg0) {
		
		try 
		{
			// False means the input was invalid, the user declined, or the database call failed;
			// the form stays filled for correction.
			if (!panel.save())
			{
				return;
			}
			
			panel.clearForm();
			
			this.owner.setAddEnabled(true);
			this.owner.setEditEnabled(false);
			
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
			
			// Edit is enabled again only if the reloaded list still reports a selected row.
			this.owner.setEditEnabled(this.owner.listPanel.rowSelected);
			this.owner.showCard(this.owner.listPanel.listName);
			
		} 
		catch (HeadlessException e) 
		{
			// Even this error is reported through a dialog, the same mechanism that raised the
			// exception.
			JOptionPane.showMessageDialog(null, e.toString(), "Error",
					JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
		
	}
}
