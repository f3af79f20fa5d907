package com.dranonix.interfaz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SesionTest {

	@Test
	void administradorVeTodasLasPestanas() {
		TestSupport.admin();
		assertEquals(8, PantallaPrincipal.instance.tabbedPane.getTabCount());
	}

	@Test
	void cerrarSesionQuitaLasPestanas() {
		TestSupport.admin();
		TestSupport.logout();
		assertEquals(0, PantallaPrincipal.instance.tabbedPane.getTabCount());
		TestSupport.admin();
		assertEquals(8, PantallaPrincipal.instance.tabbedPane.getTabCount());
	}
}
