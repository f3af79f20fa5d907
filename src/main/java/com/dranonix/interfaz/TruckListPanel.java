/*
 * Lists trucks in a searchable, single-selection table whose only visible column is the plate, and
 * copies a chosen row into the owning tab's truck form. loadTrucks fills a 19-column model from
 * the 'recuperar_transporte' procedure and hides columns 1 to 18, which still hold every field the
 * form needs. fillFormFromRow reads those hidden cells back by fixed index and fills the form. It
 * then downloads the truck's four images into an 'imagenes_transporte' folder under the working
 * directory, shows them on the form labels, and loads the audit note. downloadAllImages repeats
 * the image download for every listed truck.
 */
package com.dranonix.interfaz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.JXTable;

import com.dranonix.fonts.UiUtils;
import com.dranonix.model.ProcedureExecutor;
import com.dranonix.model.Transport;

public class TruckListPanel extends JPanel {
	public String panelName="InterfazListaCamiones";
	/*
	 * Para el manejo de la base de datos
	 */
	private ResultSet result;
	
	/*
	 * Componentes de la interfaz
	 */
	JXTable truckTable;
	private JLabel label;
	private JXFindBar findBar;
	
	/*
	 * Otras variables de instancia
	 */
	private Transport transport = new Transport();
	/**
	 * Owning tab; its truckFormPanel receives the row data, and its auditId receives the audit
	 * lookup result.
	 */
	private TruckTabPanel mainFrame;
	/**
	 * Create the panel.
	 */
	public TruckListPanel(TruckTabPanel tabPanel) {
		mainFrame=tabPanel;
		this.setName(panelName);
		
		label = new JLabel("Lista de Camiones");
		label.setFont(UiUtils.labelFont);
		GridBagLayout gridBagLayout_1 = new GridBagLayout();
		gridBagLayout_1.columnWidths = new int[]{123, 0};
		gridBagLayout_1.rowHeights = new int[]{0, 0, 0, 0};
		gridBagLayout_1.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gridBagLayout_1.rowWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout_1);
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		add(label, gbc_lblNewLabel);
		
		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 2;
		add(scrollPane, gbc_scrollPane);
		
		truckTable = new JXTable();
		truckTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		truckTable.addMouseListener(new TruckTableMouseListener(this,mainFrame));
		truckTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		truckTable.setModel(model);
		// Column reordering stays off so view column indices match model indices. fillFormFromRow
		// and downloadAllImages read cells by fixed indices 0 to 18.
		truckTable.getTableHeader().setReorderingAllowed(false);
		truckTable.getColumnModel().getColumn(0).setResizable(false);
		findBar = new JXFindBar(truckTable.getSearchable());
		GridBagConstraints gbc_findBar = new GridBagConstraints();
		gbc_findBar.fill = GridBagConstraints.HORIZONTAL;
		gbc_findBar.insets = new Insets(0, 0, 5, 0);
		gbc_findBar.gridx = 0;
		gbc_findBar.gridy = 1;
		add(findBar, gbc_findBar);
		scrollPane.setViewportView(truckTable);
	}

	/*
	 * Carga los datos de la base accediendo al procedimiento 'recuperar_transporte'
	 */
	public final void loadTrucks() throws FileNotFoundException, ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException{
		int i=0;
		ProcedureExecutor consulta = new ProcedureExecutor();
		result=consulta.query("recuperar_transporte");
		// countRows walks the cursor past the end to size the model, so beforeFirst must rewind it
		// before filling, which requires a scrollable result set. For example, 3 trucks give model
		// rows 0 to 2. A later load with fewer trucks shrinks the model to that count, and no
		// trucks leave it empty.
		model.setNumRows(countRows(result));
		result.beforeFirst();
		while(result.next()){
			// This column order is what every other index relies on: 0 is the plate, 6, 8, 9 and
			// 11 are dates, 13 is the status, 14 is the vehicle id, and 15 to 18 are image file
			// names.
			model.setValueAt(result.getString("placa_transporte"), i, 0);
			model.setValueAt(result.getString("marca_transporte"), i, 1);
			model.setValueAt(result.getString("modelo_transporte"), i, 2);
			model.setValueAt(result.getString("anio_transporte"), i, 3);
			model.setValueAt(result.getString("cap_max_carga_transporte"), i, 4);
			model.setValueAt(result.getString("peso_vacio_transporte"), i, 5);
			model.setValueAt(result.getDate("fecha_actual_rev_transporte"), i, 6);
			model.setValueAt(result.getString("num_meses_rest_rev_transporte"), i, 7);
			model.setValueAt(result.getDate("fecha_sig_rev_transporte"), i, 8);
			model.setValueAt(result.getDate("fecha_cad_mat_transporte"), i, 9);
			model.setValueAt(result.getString("tipo_seguro"), i, 10);
			model.setValueAt(result.getDate("fecha_cad_seguro"), i, 11);
			model.setValueAt(result.getString("kilometraje_transporte"), i, 12);
			model.setValueAt(result.getBoolean("estado_transporte"), i, 13);
			model.setValueAt(result.getInt("id_transporte"), i, 14);
			model.setValueAt(result.getString("nombre_imagen_uno_transporte"), i, 15);
			model.setValueAt(result.getString("nombre_imagen_dos_transporte"), i, 16);
			model.setValueAt(result.getString("nombre_imagen_tres_transporte"), i, 17);
			model.setValueAt(result.getString("nombre_imagen_cuatro_transporte"), i, 18);
			i++;
		}
		truckTable.getTableHeader().setFont(UiUtils.plainSmallFont);
		truckTable.setModel(model);
		JTable table = truckTable;
		// Columns 1 to 18 are collapsed to zero width rather than removed, so they stay in the
		// view with their indices intact and only the plate column shows.
		for(int j = 1; j<19;j++){
			table.getColumnModel().getColumn(j).setMinWidth(0);
			table.getColumnModel().getColumn(j).setMaxWidth(0);
			table.getColumnModel().getColumn(j).setWidth(0);
			table.getColumnModel().getColumn(j).setPreferredWidth(0);
		}
	}
	/*
	 * Método que permite contar todos los resultados de una consulta
	 */
	private static int countRows(ResultSet rs) {
		// Counts by moving the cursor past the last row, so callers must rewind with beforeFirst
		// before reading. On an SQLException it shows an error and returns the rows counted so
		// far.
		int count =0;
		try {
			while(rs.next())
				count++;
		} catch (SQLException e) {
			e.getStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return count;
	}
	/**
	 * row is a view row; JTable.getValueAt maps it to the model row, so sorted views still read
	 * the right truck. Cells are turned into strings and reparsed. Dates round-trip because
	 * java.sql.Date prints as yyyy-mm-dd for Date.valueOf. A non-numeric cell in column 4, 5, 7 or
	 * 14 makes Integer.parseInt throw NumberFormatException.
	 */
	public final void fillFormFromRow(int row) throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException, IOException{
		/*Variables para la información del transporte*/
		
		transport.setPlate(String.valueOf(truckTable.getValueAt(row, 0)));
		transport.setBrand((String.valueOf(truckTable.getValueAt(row, 1))));
		transport.setModel(String.valueOf(truckTable.getValueAt(row, 2)));
		transport.setYear(String.valueOf(truckTable.getValueAt(row, 3)));
		transport.setMaxLoad(Integer.parseInt(String.valueOf(truckTable.getValueAt(row, 4))));
		transport.setEmptyWeight(Integer.parseInt(String.valueOf(truckTable.getValueAt(row, 5))));
		transport.setCurrentInspectionDate(Date.valueOf(String.valueOf(truckTable.getValueAt(row, 6))));
		transport.setMonthsToNextInspection(Integer.parseInt(String.valueOf(truckTable.getValueAt(row, 7))));
		transport.setNextInspectionDate(Date.valueOf(String.valueOf(truckTable.getValueAt(row, 8))));
		transport.setRegistrationExpiry(Date.valueOf(String.valueOf(truckTable.getValueAt(row, 9))));
		transport.setInsuranceType(String.valueOf(truckTable.getValueAt(row, 10)));
		transport.setInsuranceDate(Date.valueOf(String.valueOf(truckTable.getValueAt(row, 11))));
		transport.setMileage(String.valueOf(truckTable.getValueAt(row, 12)));
		transport.setStatus(Boolean.parseBoolean(String.valueOf(truckTable.getValueAt(row, 13))));
		transport.setVehicleId(Integer.parseInt(String.valueOf(truckTable.getValueAt(row, 14))));
		transport.setFrontPhotoName(String.valueOf(truckTable.getValueAt(row, 15)));
		transport.setRearPhotoName(String.valueOf(truckTable.getValueAt(row, 16)));
		transport.setLeftPhotoName(String.valueOf(truckTable.getValueAt(row, 17)));
		transport.setRightPhotoName(String.valueOf(truckTable.getValueAt(row, 18)));
		mainFrame.truckFormPanel.plateField.setText(transport.getPlate());
		mainFrame.truckFormPanel.brandField.setText(transport.getBrand());
		mainFrame.truckFormPanel.modelField.setText(transport.getModel());
		mainFrame.truckFormPanel.yearField.setText(String.valueOf(transport.getYear()));
		mainFrame.truckFormPanel.capacityField.setText(String.valueOf(transport.getMaxLoad()));
		mainFrame.truckFormPanel.emptyWeightField.setText(String.valueOf(transport.getEmptyWeight()));
		mainFrame.truckFormPanel.lastRevisionCombo.setDate(transport.getCurrentInspectionDate());
		mainFrame.truckFormPanel.revisionMonthField.setText(String.valueOf(transport.getMonthsToNextInspection()));
		mainFrame.truckFormPanel.nextRevisionCombo.setDate(transport.getNextInspectionDate());
		mainFrame.truckFormPanel.registrationExpiryCombo.setDate(transport.getRegistrationExpiry());
		mainFrame.truckFormPanel.insuranceCombo.setSelectedIndex(transport.getInsuranceCode());
		mainFrame.truckFormPanel.insuranceExpiryCombo.setDate(transport.getInsuranceDate());
		mainFrame.truckFormPanel.mileageField.setText(transport.getMileage());
		mainFrame.truckFormPanel.activeCheckBox.setSelected(transport.getStatus());
		// Keeps the loaded record's id and its plate as read, alongside the editable fields.
		mainFrame.truckFormPanel.vehicleId=transport.getVehicleId();
		mainFrame.truckFormPanel.originalPlate=transport.getPlate();
		/*Descargar nombre de imagenes desde el JTable*/
		String [] cad = new String[4];
		cad[0]=(transport.getFrontPhotoName());
		cad[1]=(transport.getRearPhotoName());
		cad[2]=(transport.getLeftPhotoName());
		cad[3]=(transport.getRightPhotoName());
		// The default image is copied only when the folder is missing. Copying also creates the
		// folder, so downloadTruckImages can then write into it.
		if(!validateImageDir())
			copyDefaultImage();
		// Images are written under the names from columns 15 to 18 and then read from disk by the
		// same names. A name with no file on disk leaves that label's icon unchanged and stores a
		// null path.
		downloadTruckImages(transport.getVehicleId(), cad);
		mainFrame.truckFormPanel.savedImage1Path=setTruckImage(mainFrame.truckFormPanel.image1Label,cad[0]);
		mainFrame.truckFormPanel.savedImage2Path=setTruckImage(mainFrame.truckFormPanel.image2Label,cad[1]);
		mainFrame.truckFormPanel.savedImage3Path=setTruckImage(mainFrame.truckFormPanel.image3Label,cad[2]);
		mainFrame.truckFormPanel.savedImage4Path=setTruckImage(mainFrame.truckFormPanel.image4Label,cad[3]);
		/* Fin de la descarga */
		
		/*Aquí se comprueba si las fechas fueron modificadas*/
		ProcedureExecutor consulta = new ProcedureExecutor();
		List<Object> paramList = new ArrayList();
		paramList.add(transport.getVehicleId());
		paramList.add("transporte");
		// Reset first so a truck without exactly one audit entry does not keep the previous
		// truck's audit id.
		mainFrame.auditId=0;
		result=consulta.queryWithList("recuperar_auditoria",paramList);
		// Only exactly one audit row fills the note. Zero or several rows leave auditId at 0 and
		// the text area as it was.
		if(countRows(result)==1){
			result.beforeFirst();
			result.next();
			mainFrame.auditId=result.getInt("id_auditoria");
			mainFrame.truckFormPanel.infoTextArea.setText("Modificado por: "+result.getString("usuario_responsable_auditoria")+"\nFecha: "+result.getString("fecha_modificacion_auditoria")+" \nRazon: "+result.getString("razon_modificacion_auditoria"));
		}
		
	}
	/**
	 * Creates the image folder if needed, then copies the bundled default truck image into it in
	 * 4096-byte chunks, overwriting any earlier copy.
	 */
	private static void copyDefaultImage(){
		int len;
		File workingDir = new File(System.getProperty("user.dir"));
		File imagesFolder = new File(workingDir,"/imagenes_transporte");
		if(!imagesFolder.exists()){
			try{
				imagesFolder.mkdir();
			}catch(SecurityException ex){
				ex.printStackTrace();
				JOptionPane.showMessageDialog(null, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		File outFile = new File(imagesFolder, "camion_predeterminado.jpg");
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(outFile);
		InputStream is = TruckListPanel.class.getResourceAsStream("/images/camion_predeterminado.jpg");
		byte[] bufr = new byte[4096];
			// read returns -1 at end of stream, which ends the loop. Any exception raised while
			// copying is rethrown unchanged through sneakyThrow, without being declared.
			while((len=is.read(bufr))>0)
			fos.write(bufr, 0, len);
			fos.close();
			is.close();
		} catch (Throwable e1) {
			throw sneakyThrow(e1);
		}
	}

	/**
	 * Scales the file to the label's current width and height with area averaging. Returns the
	 * absolute path of the file shown, or null when no file with that name exists in the folder.
	 */
	private static String setTruckImage(JLabel lbl,String s){
		File workingDir = new File(System.getProperty("user.dir"));
		File imagesFolder = new File(workingDir,"/imagenes_transporte");
		File imageFile;
		String path=null; 
		if((new File(imagesFolder,s)).exists()){
			imageFile = new File(imagesFolder, s);
			ImageIcon original = new ImageIcon(imageFile.toString());
			Icon icon = new ImageIcon(original.getImage().getScaledInstance(lbl.getWidth(), lbl.getHeight(), Image.SCALE_AREA_AVERAGING));
			lbl.setIcon(icon);
			path=imageFile.getAbsolutePath();
		}
		return path;
	}	
	/**
	 * Uses only the first row that 'recuperar_imagenes_transporte' returns for the id. Result
	 * columns 1 to 4 hold the image bytes and are written, in that order, to files named cad[0] to
	 * cad[3], overwriting any existing ones. With no row, nothing is written.
	 */
	private static void downloadTruckImages(int id, String[] cad){
		int len;
		ProcedureExecutor pE=new ProcedureExecutor();
		ResultSet rs;
		File workingDir = new File(System.getProperty("user.dir"));
		File imagesFolder = new File(workingDir,"/imagenes_transporte");
		
		try {
		if((rs=pE.queryWithParam("recuperar_imagenes_transporte", id)).next()){
		for(int i=0;i<4;i++){
			File outFile = new File(imagesFolder, cad[i]);
				try (FileOutputStream fos = new FileOutputStream(outFile);
						InputStream is = rs.getBinaryStream(i+1)) {
				byte[] bufr = new byte[1024];
				while((len=is.read(bufr))>0){
					fos.write(bufr, 0, len);
				}
				}
		}
		}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	/**
	 * Writes the four images of every row in the table's view, using the id from column 14 and the
	 * names from 15 to 18. The one cad array can be reused because each download finishes before
	 * the next row is read. Each truck is logged to standard output.
	 */
	public final void downloadAllImages(){
		int idn;
		String[] cad = new String[4];
		int rows = truckTable.getRowCount();
		if(!validateImageDir())	copyDefaultImage();
		if(rows>=0){
			for(int i=0;i<rows;i++){
				idn = Integer.parseInt(String.valueOf(truckTable.getValueAt(i, 14)));
			cad[0]=String.valueOf(truckTable.getValueAt(i, 15));
			cad[1]=String.valueOf(truckTable.getValueAt(i, 16));
			cad[2]=String.valueOf(truckTable.getValueAt(i, 17));
			cad[3]=String.valueOf(truckTable.getValueAt(i, 18));
			downloadTruckImages(idn,cad);
			System.out.println("Camion: "+idn+"\tImagenes: "+cad[0]+","+cad[1]+","+cad[2]+","+cad[3]);
			}
		}
		else JOptionPane.showMessageDialog(null, "Error al descargar las imágenes de los transportes desde la base de datos", "Error", JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * True when anything exists at that path, whether a file or a directory.
	 */
	private static boolean validateImageDir(){
		File workingDir = new File(System.getProperty("user.dir"));
		File imagesFolder = new File(workingDir,"/imagenes_transporte");
		if(imagesFolder.exists()){
			return true;
		}
		else return false;
	}
	/**
	 * The cast to T is erased at runtime, so t is thrown as it is, checked or not, without callers
	 * declaring it. The RuntimeException return type only lets callers write throw sneakyThrow(e),
	 * so the compiler treats that branch as ending; the method never returns.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T { 
		  throw (T)t;
	}
	/**
	 * Starts with one empty row of 19 cells. Only column 0 has a header, matching the one column
	 * loadTrucks leaves visible.
	 */
	private DefaultTableModel model = new TruckTableModel(this,
			new Object[][] {
				new Object[19],
			},
			new String[] {
				"Placa", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
			}
		);
}
