-- Transportes Norte: database, tables, stored procedures and first administrator.
-- Load with: mysql < db/schema.sql   (drops and recreates the database)
DROP DATABASE IF EXISTS transportes_norte;
CREATE DATABASE transportes_norte CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
USE transportes_norte;

CREATE TABLE usuario (id_usuario INT AUTO_INCREMENT PRIMARY KEY, username_usuario VARCHAR(45) NOT NULL UNIQUE,
 password_usuario VARCHAR(64) CHARACTER SET utf8mb4 COLLATE utf8mb4_bin NOT NULL, nombre_usuario VARCHAR(45) NOT NULL,
 rol_usuario VARCHAR(20) NOT NULL, permiso_agenda BOOL NOT NULL DEFAULT 0, permiso_proveedor BOOL NOT NULL DEFAULT 0,
 permiso_cliente BOOL NOT NULL DEFAULT 0, permiso_empleado BOOL NOT NULL DEFAULT 0, permiso_material BOOL NOT NULL DEFAULT 0,
 permiso_camion BOOL NOT NULL DEFAULT 0, permiso_usuario BOOL NOT NULL DEFAULT 0, permiso_configuracion BOOL NOT NULL DEFAULT 0);
CREATE TABLE auditoria (id_auditoria INT AUTO_INCREMENT PRIMARY KEY, id_registro_modificado_auditoria INT NOT NULL,
 nombre_tabla_modificada_auditoria VARCHAR(45) NOT NULL, usuario_responsable_auditoria VARCHAR(45),
 razon_modificacion_auditoria VARCHAR(255), fecha_modificacion_auditoria DATE, hora_modificacion_auditoria TIME,
 UNIQUE (id_registro_modificado_auditoria, nombre_tabla_modificada_auditoria));
CREATE TABLE proveedor (id_proveedor INT AUTO_INCREMENT PRIMARY KEY, ruc_ced_proveedor VARCHAR(20) NOT NULL,
 razon_social_proveedor VARCHAR(100) NOT NULL, estado_proveedor BOOL NOT NULL DEFAULT 1);
CREATE TABLE telefono_proveedor (id_telf_proveedor INT AUTO_INCREMENT PRIMARY KEY, proveedor_id_proveedor INT NOT NULL,
 num_telf_proveedor VARCHAR(15), nombre_cnto_telf_proveedor VARCHAR(100),
 FOREIGN KEY (proveedor_id_proveedor) REFERENCES proveedor (id_proveedor) ON DELETE CASCADE);
CREATE TABLE domicilio_proveedor (id_domclio_proveedor INT AUTO_INCREMENT PRIMARY KEY, proveedor_id_proveedor INT NOT NULL,
 dir_domclio_proveedor VARCHAR(150), nombre_domclio_proveedor VARCHAR(100),
 FOREIGN KEY (proveedor_id_proveedor) REFERENCES proveedor (id_proveedor) ON DELETE CASCADE);
CREATE TABLE cliente (id_cliente INT AUTO_INCREMENT PRIMARY KEY, ruc_ced_cliente VARCHAR(20) NOT NULL,
 razon_social_cliente VARCHAR(100) NOT NULL, estado_cliente BOOL NOT NULL DEFAULT 1);
CREATE TABLE telefono_cliente (id_telf_cliente INT AUTO_INCREMENT PRIMARY KEY, cliente_id_cliente INT NOT NULL,
 num_telf_cliente VARCHAR(15), nom_cnto_telf_cliente VARCHAR(100),
 FOREIGN KEY (cliente_id_cliente) REFERENCES cliente (id_cliente) ON DELETE CASCADE);
CREATE TABLE domicilio_cliente (id_domclio_cliente INT AUTO_INCREMENT PRIMARY KEY, cliente_id_cliente INT NOT NULL,
 dir_domclio_cliente VARCHAR(150), nombre_domclio_cliente VARCHAR(100),
 FOREIGN KEY (cliente_id_cliente) REFERENCES cliente (id_cliente) ON DELETE CASCADE);
CREATE TABLE empleado (id_empleado INT AUTO_INCREMENT PRIMARY KEY, nombre_empleado VARCHAR(45) NOT NULL,
 apellido_empleado VARCHAR(45) NOT NULL, tipo_empleado VARCHAR(20) NOT NULL, domclio_empleado VARCHAR(150),
 telf_empleado VARCHAR(15), estado_empleado BOOL NOT NULL DEFAULT 1);
CREATE TABLE transporte (id_transporte INT AUTO_INCREMENT PRIMARY KEY, placa_transporte VARCHAR(15) NOT NULL,
 marca_transporte VARCHAR(45), modelo_transporte VARCHAR(45), anio_transporte VARCHAR(4),
 cap_max_carga_transporte INT NOT NULL DEFAULT 0, peso_vacio_transporte INT NOT NULL DEFAULT 0,
 fecha_actual_rev_transporte DATE NOT NULL, num_meses_rest_rev_transporte INT NOT NULL DEFAULT 0,
 fecha_sig_rev_transporte DATE NOT NULL, fecha_cad_mat_transporte DATE NOT NULL, tipo_seguro VARCHAR(20) NOT NULL,
 fecha_cad_seguro DATE NOT NULL, kilometraje_transporte VARCHAR(10), estado_transporte BOOL NOT NULL DEFAULT 1,
 imagen_uno_transporte MEDIUMBLOB NOT NULL, imagen_dos_transporte MEDIUMBLOB NOT NULL,
 imagen_tres_transporte MEDIUMBLOB NOT NULL, imagen_cuatro_transporte MEDIUMBLOB NOT NULL,
 nombre_imagen_uno_transporte VARCHAR(255) NOT NULL DEFAULT '', nombre_imagen_dos_transporte VARCHAR(255) NOT NULL DEFAULT '',
 nombre_imagen_tres_transporte VARCHAR(255) NOT NULL DEFAULT '', nombre_imagen_cuatro_transporte VARCHAR(255) NOT NULL DEFAULT '');
CREATE TABLE revision_mecanica (id_revision_mecanica INT AUTO_INCREMENT PRIMARY KEY, transporte_id_transporte INT NOT NULL,
 fecha_ing_revision_mecanica DATE NOT NULL, fecha_sal_revision_mecanica DATE NOT NULL,
 nombre_taller_revision_mecanica VARCHAR(100), detalle_revision_mecanica TEXT, costo_revision_mecanica DECIMAL(10,2) NOT NULL DEFAULT 0,
 FOREIGN KEY (transporte_id_transporte) REFERENCES transporte (id_transporte));
CREATE TABLE material (id_material INT AUTO_INCREMENT PRIMARY KEY, tipo_material VARCHAR(45) NOT NULL);
CREATE TABLE viaje_proveedor (id_viaje_proveedor INT AUTO_INCREMENT PRIMARY KEY, proveedor_id_proveedor INT NOT NULL,
 direccion_proveedor VARCHAR(150), transporte_id_transporte INT NOT NULL DEFAULT 1,
 fecha_salida_viaje_proveedor DATE NOT NULL, hora_salida_viaje_proveedor TIME NOT NULL DEFAULT '00:00:00',
 fecha_llegada_viaje_proveedor DATE NOT NULL DEFAULT '1999-01-01', hora_llegada_viaje_proveedor TIME NOT NULL DEFAULT '00:00:00',
 prioridad_viaje_proveedor INT NOT NULL DEFAULT 1, observaciones_viaje_proveedor TEXT,
 estado_despacho BOOL NOT NULL DEFAULT 0, estado_recepcion BOOL NOT NULL DEFAULT 0, horas_promedio_viaje VARCHAR(20),
 observaciones_viaje_proveedor_recepcion TEXT, KEY (fecha_salida_viaje_proveedor),
 FOREIGN KEY (proveedor_id_proveedor) REFERENCES proveedor (id_proveedor));
CREATE TABLE empleado_has_viaje_proveedor (empleado_id_empleado INT NOT NULL, viaje_proveedor_id_viaje_proveedor INT NOT NULL,
 PRIMARY KEY (viaje_proveedor_id_viaje_proveedor, empleado_id_empleado),
 FOREIGN KEY (empleado_id_empleado) REFERENCES empleado (id_empleado),
 FOREIGN KEY (viaje_proveedor_id_viaje_proveedor) REFERENCES viaje_proveedor (id_viaje_proveedor) ON DELETE CASCADE);
CREATE TABLE viaje_proveedor_has_material (viaje_proveedor_id_viaje_proveedor INT NOT NULL, material_id_material INT NOT NULL,
 peso_material INT NOT NULL DEFAULT 0, KEY (viaje_proveedor_id_viaje_proveedor),
 FOREIGN KEY (viaje_proveedor_id_viaje_proveedor) REFERENCES viaje_proveedor (id_viaje_proveedor) ON DELETE CASCADE,
 FOREIGN KEY (material_id_material) REFERENCES material (id_material));
CREATE TABLE viaje_cliente (id_viaje_cliente INT AUTO_INCREMENT PRIMARY KEY, fecha_salida_viaje_cliente DATE NOT NULL,
 fecha_llegada_viaje_cliente DATE NOT NULL, transporte_id_transporte INT NOT NULL, cliente_id_cliente INT NOT NULL,
 observacion_cliente TEXT, guia_de_remision VARCHAR(20), dir_domclio_cliente VARCHAR(150), KEY (fecha_salida_viaje_cliente),
 FOREIGN KEY (transporte_id_transporte) REFERENCES transporte (id_transporte),
 FOREIGN KEY (cliente_id_cliente) REFERENCES cliente (id_cliente));
CREATE TABLE empleado_has_viaje_cliente (empleado_id_empleado INT NOT NULL, viaje_cliente_id_viaje_cliente INT NOT NULL,
 PRIMARY KEY (viaje_cliente_id_viaje_cliente, empleado_id_empleado),
 FOREIGN KEY (empleado_id_empleado) REFERENCES empleado (id_empleado),
 FOREIGN KEY (viaje_cliente_id_viaje_cliente) REFERENCES viaje_cliente (id_viaje_cliente) ON DELETE CASCADE);
CREATE TABLE viaje_cliente_has_material (viaje_cliente_id_viaje_cliente INT NOT NULL, material_id_material INT NOT NULL,
 peso_material INT NOT NULL DEFAULT 0, KEY (viaje_cliente_id_viaje_cliente),
 FOREIGN KEY (viaje_cliente_id_viaje_cliente) REFERENCES viaje_cliente (id_viaje_cliente) ON DELETE CASCADE,
 FOREIGN KEY (material_id_material) REFERENCES material (id_material));
CREATE TABLE viaje_particular (id_viaje_particular INT AUTO_INCREMENT PRIMARY KEY, fecha_viaje_particular DATE NOT NULL,
 placa_veh_viaje_particular VARCHAR(15), observaciones_viaje_particular TEXT, proveedor_id_proveedor INT NOT NULL,
 KEY (fecha_viaje_particular), FOREIGN KEY (proveedor_id_proveedor) REFERENCES proveedor (id_proveedor));
CREATE TABLE viaje_particular_has_material (viaje_particular_id_viaje_particular INT NOT NULL, material_id_material INT NOT NULL,
 peso_material INT NOT NULL DEFAULT 0, KEY (viaje_particular_id_viaje_particular),
 FOREIGN KEY (viaje_particular_id_viaje_particular) REFERENCES viaje_particular (id_viaje_particular) ON DELETE CASCADE,
 FOREIGN KEY (material_id_material) REFERENCES material (id_material));
CREATE TABLE voucher (id_voucher INT AUTO_INCREMENT PRIMARY KEY, transporte_id_transporte INT NOT NULL, numero_voucher INT NOT NULL,
 fecha_emision_voucher DATE NOT NULL, valor_gas_extra_voucher DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_gas_super_voucher DECIMAL(9,2) NOT NULL DEFAULT 0, valor_diesel_voucher DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_aceite_voucher DECIMAL(9,2) NOT NULL DEFAULT 0, valor_filtros_voucher DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_varios_voucher DECIMAL(9,2) NOT NULL DEFAULT 0, valor_total_voucher DECIMAL(9,2) NOT NULL DEFAULT 0,
 FOREIGN KEY (transporte_id_transporte) REFERENCES transporte (id_transporte));
CREATE TABLE voucher_proveedor (id_voucher_proveedor INT AUTO_INCREMENT PRIMARY KEY, numero_voucher_proveedor INT NOT NULL,
 fecha_emision_voucher_proveedor DATE NOT NULL, valor_gas_extra_voucher_proveedor DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_gas_super_voucher_proveedor DECIMAL(9,2) NOT NULL DEFAULT 0, valor_diesel_voucher_proveedor DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_aceite_voucher_proveedor DECIMAL(9,2) NOT NULL DEFAULT 0, valor_filtros_voucher_proveedor DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_varios_voucher_proveedor DECIMAL(9,2) NOT NULL DEFAULT 0, valor_total_voucher_proveedor DECIMAL(9,2) NOT NULL DEFAULT 0,
 proveedor_id_proveedor INT NOT NULL, placa_voucher_proveedor VARCHAR(15),
 FOREIGN KEY (proveedor_id_proveedor) REFERENCES proveedor (id_proveedor));
CREATE TABLE voucher_externo (id_voucher_externo INT AUTO_INCREMENT PRIMARY KEY, numero_voucher_externo INT NOT NULL,
 fecha_emision_voucher_externo DATE NOT NULL, valor_gas_extra_voucher_externo DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_gas_super_voucher_externo DECIMAL(9,2) NOT NULL DEFAULT 0, valor_diesel_voucher_externo DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_aceite_voucher_externo DECIMAL(9,2) NOT NULL DEFAULT 0, valor_filtros_voucher_externo DECIMAL(9,2) NOT NULL DEFAULT 0,
 valor_varios_voucher_externo DECIMAL(9,2) NOT NULL DEFAULT 0, valor_total_voucher_externo DECIMAL(9,2) NOT NULL DEFAULT 0,
 placa_voucher_externo VARCHAR(15), nombre_duenio_voucher_externo VARCHAR(100));

INSERT INTO usuario (username_usuario, password_usuario, nombre_usuario, rol_usuario, permiso_agenda, permiso_proveedor,
 permiso_cliente, permiso_empleado, permiso_material, permiso_camion, permiso_usuario, permiso_configuracion)
VALUES ('admin', CONVERT(X'240BEFBFBD18EFBFBDEFBFBD2724DDB6EFBFBD4EEFBFBD1DEFBFBDEFBFBD7448EFBFBDEFBFBD31EFBFBDEFBFBDEFBFBDEFBFBD22EFBFBDEFBFBD74EFBFBD20EFBFBD' USING utf8mb4),
 'Administrador', 'Administrador', 1, 1, 1, 1, 1, 1, 1, 1);

DELIMITER //
CREATE PROCEDURE recuperar_datos_usuario_login(p_user VARCHAR(45), p_pass VARCHAR(64))
SELECT * FROM usuario WHERE username_usuario = p_user AND password_usuario = p_pass COLLATE utf8mb4_bin//
CREATE PROCEDURE recuperar_usuarios() SELECT * FROM usuario ORDER BY username_usuario//
CREATE PROCEDURE recuperar_username_existente(p_user VARCHAR(45))
SELECT id_usuario FROM usuario WHERE username_usuario = p_user//
CREATE PROCEDURE registrar_usuario(p_user VARCHAR(45), p_pass VARCHAR(64), p_nombre VARCHAR(45), p_rol VARCHAR(20),
 p_agenda BOOL, p_proveedor BOOL, p_cliente BOOL, p_empleado BOOL, p_material BOOL, p_camion BOOL, p_usuario BOOL, p_config BOOL)
INSERT INTO usuario (username_usuario, password_usuario, nombre_usuario, rol_usuario, permiso_agenda, permiso_proveedor,
 permiso_cliente, permiso_empleado, permiso_material, permiso_camion, permiso_usuario, permiso_configuracion)
VALUES (p_user, p_pass, p_nombre, p_rol, p_agenda, p_proveedor, p_cliente, p_empleado, p_material, p_camion, p_usuario,
 p_config)//
CREATE PROCEDURE actualizar_usuario(p_user VARCHAR(45), p_pass VARCHAR(64), p_nombre VARCHAR(45), p_rol VARCHAR(20),
 p_agenda BOOL, p_proveedor BOOL, p_cliente BOOL, p_empleado BOOL, p_material BOOL, p_camion BOOL, p_usuario BOOL, p_config BOOL,
 p_id INT)
UPDATE usuario SET username_usuario = p_user, password_usuario = p_pass, nombre_usuario = p_nombre, rol_usuario = p_rol,
 permiso_agenda = p_agenda, permiso_proveedor = p_proveedor, permiso_cliente = p_cliente, permiso_empleado = p_empleado,
 permiso_material = p_material, permiso_camion = p_camion, permiso_usuario = p_usuario, permiso_configuracion = p_config
 WHERE id_usuario = p_id//
CREATE PROCEDURE eliminar_usuario(p_id INT) DELETE FROM usuario WHERE id_usuario = p_id//

CREATE PROCEDURE registrar_auditoria(p_reg INT, p_tabla VARCHAR(45), p_usuario VARCHAR(45), p_razon VARCHAR(255),
 p_fecha DATE, p_hora TIME, p_id INT)
INSERT INTO auditoria (id_registro_modificado_auditoria, nombre_tabla_modificada_auditoria, usuario_responsable_auditoria,
 razon_modificacion_auditoria, fecha_modificacion_auditoria, hora_modificacion_auditoria)
VALUES (p_reg, p_tabla, p_usuario, p_razon, p_fecha, p_hora)
ON DUPLICATE KEY UPDATE usuario_responsable_auditoria = p_usuario, razon_modificacion_auditoria = p_razon,
 fecha_modificacion_auditoria = p_fecha, hora_modificacion_auditoria = p_hora//
CREATE PROCEDURE eliminar_auditoria(p_id INT) DELETE FROM auditoria WHERE id_auditoria = p_id//
CREATE PROCEDURE recuperar_auditoria(p_reg INT, p_tabla VARCHAR(45))
SELECT * FROM auditoria WHERE id_registro_modificado_auditoria = p_reg AND nombre_tabla_modificada_auditoria = p_tabla//

CREATE PROCEDURE registrar_solo_proveedor(p_ruc VARCHAR(20), p_razon VARCHAR(100), p_estado BOOL)
INSERT INTO proveedor (ruc_ced_proveedor, razon_social_proveedor, estado_proveedor) VALUES (p_ruc, p_razon, p_estado)//
CREATE PROCEDURE actualizar_solo_proveedor(p_ruc VARCHAR(20), p_razon VARCHAR(100), p_estado BOOL, p_id INT)
UPDATE proveedor SET ruc_ced_proveedor = p_ruc, razon_social_proveedor = p_razon, estado_proveedor = p_estado
WHERE id_proveedor = p_id//
CREATE PROCEDURE recuperar_id_ultimo_proveedor() SELECT MAX(id_proveedor) AS ultimo_id_prov FROM proveedor//
CREATE PROCEDURE registrar_telefonos_Prov(p_id INT, p_num VARCHAR(15), p_nombre VARCHAR(100))
INSERT INTO telefono_proveedor (proveedor_id_proveedor, num_telf_proveedor, nombre_cnto_telf_proveedor)
VALUES (p_id, p_num, p_nombre)//
CREATE PROCEDURE actualizar_telefonos_Prov(p_num VARCHAR(15), p_nombre VARCHAR(100), p_id INT)
UPDATE telefono_proveedor SET num_telf_proveedor = p_num, nombre_cnto_telf_proveedor = p_nombre WHERE id_telf_proveedor = p_id//
CREATE PROCEDURE registrar_domicilios_prov(p_id INT, p_dir VARCHAR(150), p_nombre VARCHAR(100))
INSERT INTO domicilio_proveedor (proveedor_id_proveedor, dir_domclio_proveedor, nombre_domclio_proveedor)
VALUES (p_id, p_dir, p_nombre)//
CREATE PROCEDURE actualizar_domicilios_prov(p_dir VARCHAR(150), p_nombre VARCHAR(100), p_id INT)
UPDATE domicilio_proveedor SET dir_domclio_proveedor = p_dir, nombre_domclio_proveedor = p_nombre
WHERE id_domclio_proveedor = p_id//
CREATE PROCEDURE recuperar_proveedores() SELECT * FROM proveedor ORDER BY razon_social_proveedor//
CREATE PROCEDURE recuperar_proveedores_activos()
SELECT id_proveedor, razon_social_proveedor FROM proveedor WHERE estado_proveedor = 1 ORDER BY razon_social_proveedor//
CREATE PROCEDURE recuperar_telefonos_prov(p_id INT)
SELECT * FROM telefono_proveedor WHERE proveedor_id_proveedor = p_id ORDER BY id_telf_proveedor//
CREATE PROCEDURE recuperar_direcciones_prov(p_id INT)
SELECT * FROM domicilio_proveedor WHERE proveedor_id_proveedor = p_id ORDER BY id_domclio_proveedor//

CREATE PROCEDURE registrar_solo_cliente(p_ruc VARCHAR(20), p_razon VARCHAR(100), p_estado BOOL)
INSERT INTO cliente (ruc_ced_cliente, razon_social_cliente, estado_cliente) VALUES (p_ruc, p_razon, p_estado)//
CREATE PROCEDURE actualizar_solo_cliente(p_ruc VARCHAR(20), p_razon VARCHAR(100), p_estado BOOL, p_id INT)
UPDATE cliente SET ruc_ced_cliente = p_ruc, razon_social_cliente = p_razon, estado_cliente = p_estado WHERE id_cliente = p_id//
CREATE PROCEDURE recuperar_id_ultimo_cli() SELECT MAX(id_cliente) AS ultimo_id_cli FROM cliente//
CREATE PROCEDURE registrar_telefonos_cli(p_id INT, p_num VARCHAR(15), p_nombre VARCHAR(100))
INSERT INTO telefono_cliente (cliente_id_cliente, num_telf_cliente, nom_cnto_telf_cliente) VALUES (p_id, p_num, p_nombre)//
CREATE PROCEDURE actualizar_telefonos_cli(p_num VARCHAR(15), p_nombre VARCHAR(100), p_id INT)
UPDATE telefono_cliente SET num_telf_cliente = TRIM(p_num), nom_cnto_telf_cliente = p_nombre WHERE id_telf_cliente = p_id//
CREATE PROCEDURE registrar_domicilios_cli(p_id INT, p_dir VARCHAR(150), p_nombre VARCHAR(100))
INSERT INTO domicilio_cliente (cliente_id_cliente, dir_domclio_cliente, nombre_domclio_cliente) VALUES (p_id, p_dir, p_nombre)//
CREATE PROCEDURE actualizar_domicilios_cli(p_dir VARCHAR(150), p_nombre VARCHAR(100), p_id INT)
UPDATE domicilio_cliente SET dir_domclio_cliente = p_dir, nombre_domclio_cliente = p_nombre WHERE id_domclio_cliente = p_id//
CREATE PROCEDURE recuperar_clientes() SELECT * FROM cliente ORDER BY razon_social_cliente//
CREATE PROCEDURE recuperar_clientes_activos()
SELECT id_cliente, razon_social_cliente FROM cliente WHERE estado_cliente = 1 ORDER BY razon_social_cliente//
CREATE PROCEDURE recuperar_telefonos_cliente(p_id INT)
SELECT * FROM telefono_cliente WHERE cliente_id_cliente = p_id ORDER BY id_telf_cliente//
CREATE PROCEDURE recuperar_direcciones_cliente(p_id INT)
SELECT * FROM domicilio_cliente WHERE cliente_id_cliente = p_id ORDER BY id_domclio_cliente//

CREATE PROCEDURE registrar_empleado(p_nombre VARCHAR(45), p_apellido VARCHAR(45), p_tipo VARCHAR(20), p_dom VARCHAR(150),
 p_telf VARCHAR(15), p_estado BOOL)
INSERT INTO empleado (nombre_empleado, apellido_empleado, tipo_empleado, domclio_empleado, telf_empleado, estado_empleado)
VALUES (p_nombre, p_apellido, p_tipo, p_dom, p_telf, p_estado)//
CREATE PROCEDURE actualizar_empleado(p_nombre VARCHAR(45), p_apellido VARCHAR(45), p_tipo VARCHAR(20), p_dom VARCHAR(150),
 p_telf VARCHAR(15), p_estado BOOL, p_id INT)
UPDATE empleado SET nombre_empleado = p_nombre, apellido_empleado = p_apellido, tipo_empleado = p_tipo,
 domclio_empleado = p_dom, telf_empleado = p_telf, estado_empleado = p_estado WHERE id_empleado = p_id//
CREATE PROCEDURE recuperar_empleado() SELECT * FROM empleado ORDER BY apellido_empleado, nombre_empleado//
CREATE PROCEDURE recuperar_choferes()
SELECT id_empleado, CONCAT(nombre_empleado, ' ', apellido_empleado) AS nombre_completo_chofer FROM empleado
WHERE tipo_empleado = 'Chofer' ORDER BY nombre_completo_chofer//
CREATE PROCEDURE recuperar_estibadores()
SELECT id_empleado, CONCAT(nombre_empleado, ' ', apellido_empleado) AS nombre_completo_estibador FROM empleado
WHERE tipo_empleado = 'Estibador' ORDER BY nombre_completo_estibador//
CREATE PROCEDURE recuperar_choferes_activos()
SELECT id_empleado, CONCAT(nombre_empleado, ' ', apellido_empleado) AS nombre_completo_empleado FROM empleado
WHERE tipo_empleado = 'Chofer' AND estado_empleado = 1 ORDER BY nombre_completo_empleado//
CREATE PROCEDURE recuperar_estibadores_activos()
SELECT id_empleado, CONCAT(nombre_empleado, ' ', apellido_empleado) AS nombre_completo_estibador FROM empleado
WHERE tipo_empleado = 'Estibador' AND estado_empleado = 1 ORDER BY nombre_completo_estibador//

CREATE PROCEDURE registrar_transporte(p_placa VARCHAR(15), p_marca VARCHAR(45), p_modelo VARCHAR(45), p_anio VARCHAR(4),
 p_cap INT, p_peso INT, p_frev DATE, p_meses INT, p_fsig DATE, p_fmat DATE, p_seguro VARCHAR(20), p_fseg DATE,
 p_km VARCHAR(10), p_estado BOOL, p_i1 MEDIUMBLOB, p_i2 MEDIUMBLOB, p_i3 MEDIUMBLOB, p_i4 MEDIUMBLOB,
 p_n1 VARCHAR(255), p_n2 VARCHAR(255), p_n3 VARCHAR(255), p_n4 VARCHAR(255))
INSERT INTO transporte (placa_transporte, marca_transporte, modelo_transporte, anio_transporte, cap_max_carga_transporte,
 peso_vacio_transporte, fecha_actual_rev_transporte, num_meses_rest_rev_transporte, fecha_sig_rev_transporte,
 fecha_cad_mat_transporte, tipo_seguro, fecha_cad_seguro, kilometraje_transporte, estado_transporte, imagen_uno_transporte,
 imagen_dos_transporte, imagen_tres_transporte, imagen_cuatro_transporte, nombre_imagen_uno_transporte,
 nombre_imagen_dos_transporte, nombre_imagen_tres_transporte, nombre_imagen_cuatro_transporte)
VALUES (p_placa, p_marca, p_modelo, p_anio, p_cap, p_peso, p_frev, p_meses, p_fsig, p_fmat, p_seguro, p_fseg, p_km, p_estado,
 IFNULL(p_i1, ''), IFNULL(p_i2, ''), IFNULL(p_i3, ''), IFNULL(p_i4, ''),
 IFNULL(p_n1, ''), IFNULL(p_n2, ''), IFNULL(p_n3, ''), IFNULL(p_n4, ''))//
CREATE PROCEDURE actualizar_transporte(p_placa VARCHAR(15), p_marca VARCHAR(45), p_modelo VARCHAR(45), p_anio VARCHAR(4),
 p_cap INT, p_peso INT, p_frev DATE, p_meses INT, p_fsig DATE, p_fmat DATE, p_seguro VARCHAR(20), p_fseg DATE,
 p_km VARCHAR(10), p_estado BOOL, p_id INT, p_i1 MEDIUMBLOB, p_i2 MEDIUMBLOB, p_i3 MEDIUMBLOB, p_i4 MEDIUMBLOB,
 p_n1 VARCHAR(255), p_n2 VARCHAR(255), p_n3 VARCHAR(255), p_n4 VARCHAR(255))
UPDATE transporte SET placa_transporte = p_placa, marca_transporte = p_marca, modelo_transporte = p_modelo,
 anio_transporte = p_anio, cap_max_carga_transporte = p_cap, peso_vacio_transporte = p_peso,
 fecha_actual_rev_transporte = p_frev, num_meses_rest_rev_transporte = p_meses, fecha_sig_rev_transporte = p_fsig,
 fecha_cad_mat_transporte = p_fmat, tipo_seguro = p_seguro, fecha_cad_seguro = p_fseg, kilometraje_transporte = p_km,
 estado_transporte = p_estado, imagen_uno_transporte = IFNULL(p_i1, imagen_uno_transporte),
 imagen_dos_transporte = IFNULL(p_i2, imagen_dos_transporte), imagen_tres_transporte = IFNULL(p_i3, imagen_tres_transporte),
 imagen_cuatro_transporte = IFNULL(p_i4, imagen_cuatro_transporte),
 nombre_imagen_uno_transporte = IFNULL(p_n1, nombre_imagen_uno_transporte),
 nombre_imagen_dos_transporte = IFNULL(p_n2, nombre_imagen_dos_transporte),
 nombre_imagen_tres_transporte = IFNULL(p_n3, nombre_imagen_tres_transporte),
 nombre_imagen_cuatro_transporte = IFNULL(p_n4, nombre_imagen_cuatro_transporte) WHERE id_transporte = p_id//
CREATE PROCEDURE recuperar_transporte()
SELECT id_transporte, placa_transporte, marca_transporte, modelo_transporte, anio_transporte, cap_max_carga_transporte,
 peso_vacio_transporte, fecha_actual_rev_transporte, num_meses_rest_rev_transporte, fecha_sig_rev_transporte,
 fecha_cad_mat_transporte, tipo_seguro, fecha_cad_seguro, kilometraje_transporte, estado_transporte,
 nombre_imagen_uno_transporte, nombre_imagen_dos_transporte, nombre_imagen_tres_transporte, nombre_imagen_cuatro_transporte
FROM transporte ORDER BY placa_transporte//
CREATE PROCEDURE recuperar_transportes_activo()
SELECT id_transporte, placa_transporte FROM transporte WHERE estado_transporte = 1 ORDER BY placa_transporte//
CREATE PROCEDURE recuperar_imagenes_transporte(p_id INT)
SELECT imagen_uno_transporte, imagen_dos_transporte, imagen_tres_transporte, imagen_cuatro_transporte,
 nombre_imagen_uno_transporte, nombre_imagen_dos_transporte, nombre_imagen_tres_transporte, nombre_imagen_cuatro_transporte
FROM transporte WHERE id_transporte = p_id//

CREATE PROCEDURE registrar_revision_camion(p_camion INT, p_fing DATE, p_fsal DATE, p_taller VARCHAR(100), p_detalle TEXT,
 p_costo DECIMAL(10,2))
INSERT INTO revision_mecanica (transporte_id_transporte, fecha_ing_revision_mecanica, fecha_sal_revision_mecanica,
 nombre_taller_revision_mecanica, detalle_revision_mecanica, costo_revision_mecanica)
VALUES (p_camion, p_fing, p_fsal, p_taller, p_detalle, IFNULL(p_costo, 0))//
CREATE PROCEDURE actualizar_revision_camion(p_camion INT, p_fing DATE, p_fsal DATE, p_taller VARCHAR(100), p_detalle TEXT,
 p_costo DECIMAL(10,2), p_id INT)
UPDATE revision_mecanica SET transporte_id_transporte = p_camion, fecha_ing_revision_mecanica = p_fing,
 fecha_sal_revision_mecanica = p_fsal, nombre_taller_revision_mecanica = p_taller, detalle_revision_mecanica = p_detalle,
 costo_revision_mecanica = IFNULL(p_costo, 0) WHERE id_revision_mecanica = p_id//
CREATE PROCEDURE eliminar_revision_mecanica(p_id INT) DELETE FROM revision_mecanica WHERE id_revision_mecanica = p_id//
CREATE PROCEDURE recuperar_revision_camion(p_camion INT)
SELECT * FROM revision_mecanica WHERE transporte_id_transporte = p_camion ORDER BY fecha_ing_revision_mecanica DESC//
CREATE PROCEDURE calculo_costo_revision(p_placa VARCHAR(15), p_desde DATE, p_hasta DATE)
SELECT IFNULL(SUM(r.costo_revision_mecanica), 0) AS costoTotal FROM revision_mecanica r
JOIN transporte t ON t.id_transporte = r.transporte_id_transporte
WHERE t.placa_transporte = p_placa AND r.fecha_ing_revision_mecanica BETWEEN p_desde AND p_hasta//

CREATE PROCEDURE registrar_material(p_tipo VARCHAR(45)) INSERT INTO material (tipo_material) VALUES (p_tipo)//
CREATE PROCEDURE actualizar_material(p_tipo VARCHAR(45), p_id INT) UPDATE material SET tipo_material = p_tipo WHERE id_material = p_id//
CREATE PROCEDURE recuperar_material() SELECT * FROM material ORDER BY tipo_material//

CREATE PROCEDURE registrar_viaje_proveedor(p_prov INT, p_dir VARCHAR(150), p_camion INT, p_fsal DATE, p_hsal TIME,
 p_flle DATE, p_hlle TIME, p_prio INT, p_obs TEXT, p_desp BOOL, p_recep BOOL, p_horas VARCHAR(20), p_obsrec TEXT)
INSERT INTO viaje_proveedor (proveedor_id_proveedor, direccion_proveedor, transporte_id_transporte,
 fecha_salida_viaje_proveedor, hora_salida_viaje_proveedor, fecha_llegada_viaje_proveedor, hora_llegada_viaje_proveedor,
 prioridad_viaje_proveedor, observaciones_viaje_proveedor, estado_despacho, estado_recepcion, horas_promedio_viaje,
 observaciones_viaje_proveedor_recepcion)
VALUES (p_prov, p_dir, IFNULL(p_camion, 1), p_fsal, IFNULL(p_hsal, '00:00:00'), IFNULL(p_flle, '1999-01-01'),
 IFNULL(p_hlle, '00:00:00'), IFNULL(p_prio, 1), p_obs, IFNULL(p_desp, 0), IFNULL(p_recep, 0), p_horas, p_obsrec)//
CREATE PROCEDURE actualizar_viaje_proveedor(p_prov INT, p_dir VARCHAR(150), p_camion INT, p_fsal DATE, p_hsal TIME,
 p_flle DATE, p_hlle TIME, p_prio INT, p_obs TEXT, p_desp BOOL, p_recep BOOL, p_horas VARCHAR(20), p_obsrec TEXT, p_id INT)
UPDATE viaje_proveedor SET proveedor_id_proveedor = p_prov, direccion_proveedor = p_dir,
 transporte_id_transporte = IFNULL(p_camion, 1), fecha_salida_viaje_proveedor = p_fsal,
 hora_salida_viaje_proveedor = IFNULL(p_hsal, '00:00:00'), fecha_llegada_viaje_proveedor = IFNULL(p_flle, '1999-01-01'),
 hora_llegada_viaje_proveedor = IFNULL(p_hlle, '00:00:00'), prioridad_viaje_proveedor = IFNULL(p_prio, 1),
 observaciones_viaje_proveedor = p_obs, estado_despacho = IFNULL(p_desp, 0), estado_recepcion = IFNULL(p_recep, 0),
 horas_promedio_viaje = p_horas, observaciones_viaje_proveedor_recepcion = p_obsrec WHERE id_viaje_proveedor = p_id//
CREATE PROCEDURE eliminar_viaje_proveedor(p_id INT)
BEGIN
 DELETE FROM viaje_proveedor_has_material WHERE viaje_proveedor_id_viaje_proveedor = p_id;
 DELETE FROM empleado_has_viaje_proveedor WHERE viaje_proveedor_id_viaje_proveedor = p_id;
 DELETE FROM viaje_proveedor WHERE id_viaje_proveedor = p_id;
END//
CREATE PROCEDURE registrar_empleado_has_viaje_proveedor(p_emp INT, p_viaje INT)
INSERT IGNORE INTO empleado_has_viaje_proveedor (empleado_id_empleado, viaje_proveedor_id_viaje_proveedor) VALUES (p_emp, p_viaje)//
CREATE PROCEDURE eliminar_empleado_has_viaje_proveedor(p_viaje INT)
DELETE FROM empleado_has_viaje_proveedor WHERE viaje_proveedor_id_viaje_proveedor = p_viaje//
CREATE PROCEDURE recuperar_empleado_has_viaje_proveedor(p_viaje INT)
SELECT e.id_empleado, CONCAT(e.nombre_empleado, ' ', e.apellido_empleado) AS nombre_completo_estibador
FROM empleado_has_viaje_proveedor h JOIN empleado e ON e.id_empleado = h.empleado_id_empleado
WHERE h.viaje_proveedor_id_viaje_proveedor = p_viaje AND e.tipo_empleado = 'Estibador' ORDER BY nombre_completo_estibador//
CREATE PROCEDURE registrar_viaje_proveedor_has_material(p_viaje INT, p_mat INT, p_peso INT)
INSERT INTO viaje_proveedor_has_material (viaje_proveedor_id_viaje_proveedor, material_id_material, peso_material)
VALUES (p_viaje, p_mat, IFNULL(p_peso, 0))//
CREATE PROCEDURE eliminar_viaje_proveedor_has_material(p_viaje INT)
DELETE FROM viaje_proveedor_has_material WHERE viaje_proveedor_id_viaje_proveedor = p_viaje//
CREATE PROCEDURE recuperar_viaje_proveedor_has_material(p_viaje INT)
SELECT m.id_material, m.tipo_material, h.peso_material FROM viaje_proveedor_has_material h
JOIN material m ON m.id_material = h.material_id_material WHERE h.viaje_proveedor_id_viaje_proveedor = p_viaje//
CREATE PROCEDURE recuperar_viaje_proveedor(p_fecha DATE)
SELECT v.*, p.razon_social_proveedor, t.placa_transporte,
 (SELECT CONCAT(e.nombre_empleado, ' ', e.apellido_empleado) FROM empleado_has_viaje_proveedor h
  JOIN empleado e ON e.id_empleado = h.empleado_id_empleado
  WHERE h.viaje_proveedor_id_viaje_proveedor = v.id_viaje_proveedor AND e.tipo_empleado = 'Chofer' LIMIT 1) AS nombre_completo_chofer
FROM viaje_proveedor v JOIN proveedor p ON p.id_proveedor = v.proveedor_id_proveedor
LEFT JOIN transporte t ON t.id_transporte = v.transporte_id_transporte
WHERE v.fecha_salida_viaje_proveedor = p_fecha ORDER BY v.prioridad_viaje_proveedor, v.id_viaje_proveedor//
CREATE PROCEDURE recuperar_chofer_despacho_proveedor(p_fecha DATE)
SELECT v.id_viaje_proveedor, IFNULL((SELECT CONCAT(e.nombre_empleado, ' ', e.apellido_empleado) FROM empleado_has_viaje_proveedor h
  JOIN empleado e ON e.id_empleado = h.empleado_id_empleado
  WHERE h.viaje_proveedor_id_viaje_proveedor = v.id_viaje_proveedor AND e.tipo_empleado = 'Chofer' LIMIT 1), '') AS nombre_completo_chofer
FROM viaje_proveedor v JOIN proveedor p ON p.id_proveedor = v.proveedor_id_proveedor
WHERE v.fecha_salida_viaje_proveedor = p_fecha ORDER BY v.prioridad_viaje_proveedor, v.id_viaje_proveedor//
CREATE PROCEDURE actualizar_fecha_viaje_proveedor(p_fecha DATE)
BEGIN
 UPDATE viaje_proveedor SET fecha_salida_viaje_proveedor = p_fecha
 WHERE estado_despacho = 0 AND fecha_salida_viaje_proveedor < p_fecha;
 SELECT ROW_COUNT() AS viajes_actualizados;
END//
CREATE PROCEDURE recuperar_total_material_viaje_proveedor(p_razon VARCHAR(100), p_desde DATE, p_hasta DATE)
SELECT IFNULL(SUM(h.peso_material), 0) AS peso_neto FROM viaje_proveedor v
JOIN proveedor p ON p.id_proveedor = v.proveedor_id_proveedor
JOIN viaje_proveedor_has_material h ON h.viaje_proveedor_id_viaje_proveedor = v.id_viaje_proveedor
WHERE p.razon_social_proveedor = p_razon AND v.fecha_salida_viaje_proveedor BETWEEN p_desde AND p_hasta//

CREATE PROCEDURE registrar_solo_viaje_cliente(p_fsal DATE, p_flle DATE, p_camion INT, p_cli INT, p_obs TEXT,
 p_guia VARCHAR(20), p_dir VARCHAR(150))
INSERT INTO viaje_cliente (fecha_salida_viaje_cliente, fecha_llegada_viaje_cliente, transporte_id_transporte,
 cliente_id_cliente, observacion_cliente, guia_de_remision, dir_domclio_cliente)
VALUES (p_fsal, IFNULL(p_flle, p_fsal), p_camion, p_cli, p_obs, p_guia, p_dir)//
CREATE PROCEDURE actualizar_viaje_cliente(p_fsal DATE, p_flle DATE, p_camion INT, p_cli INT, p_obs TEXT,
 p_guia VARCHAR(20), p_dir VARCHAR(150), p_id INT)
UPDATE viaje_cliente SET fecha_salida_viaje_cliente = p_fsal, fecha_llegada_viaje_cliente = IFNULL(p_flle, p_fsal),
 transporte_id_transporte = p_camion, cliente_id_cliente = p_cli, observacion_cliente = p_obs, guia_de_remision = p_guia,
 dir_domclio_cliente = p_dir WHERE id_viaje_cliente = p_id//
CREATE PROCEDURE recuperar_id_ultimo_viaje_cliente()
SELECT MAX(id_viaje_cliente) AS ultimo_id_viaje_cliente FROM viaje_cliente//
CREATE PROCEDURE registrar_empleado_has_viaje_cliente(p_emp INT, p_viaje INT)
INSERT IGNORE INTO empleado_has_viaje_cliente (empleado_id_empleado, viaje_cliente_id_viaje_cliente) VALUES (p_emp, p_viaje)//
CREATE PROCEDURE actualizar_empleado_has_viaje_cliente(p_emp INT, p_anterior INT, p_viaje INT)
BEGIN
 DELETE FROM empleado_has_viaje_cliente WHERE viaje_cliente_id_viaje_cliente = p_viaje;
 INSERT INTO empleado_has_viaje_cliente (empleado_id_empleado, viaje_cliente_id_viaje_cliente) VALUES (p_emp, p_viaje);
END//
CREATE PROCEDURE eliminar_empleado_has_viaje_cliente(p_viaje INT)
DELETE FROM empleado_has_viaje_cliente WHERE viaje_cliente_id_viaje_cliente = p_viaje//
CREATE PROCEDURE registrar_material_viaje_cliente(p_viaje INT, p_mat INT, p_peso INT)
INSERT INTO viaje_cliente_has_material (viaje_cliente_id_viaje_cliente, material_id_material, peso_material)
VALUES (p_viaje, p_mat, IFNULL(p_peso, 0))//
CREATE PROCEDURE eliminar_viaje_cliente_has_material(p_viaje INT)
DELETE FROM viaje_cliente_has_material WHERE viaje_cliente_id_viaje_cliente = p_viaje//
CREATE PROCEDURE recuperar_viaje_cliente_has_material(p_viaje INT)
SELECT m.id_material, m.tipo_material, h.peso_material FROM viaje_cliente_has_material h
JOIN material m ON m.id_material = h.material_id_material WHERE h.viaje_cliente_id_viaje_cliente = p_viaje//
CREATE PROCEDURE eliminar_viaje_cliente(p_viaje INT) DELETE FROM viaje_cliente WHERE id_viaje_cliente = p_viaje//
CREATE PROCEDURE recuperar_viaje_cliente(p_fecha DATE)
SELECT v.*, c.razon_social_cliente, t.placa_transporte,
 IFNULL((SELECT CONCAT(e.nombre_empleado, ' ', e.apellido_empleado) FROM empleado_has_viaje_cliente h
  JOIN empleado e ON e.id_empleado = h.empleado_id_empleado
  WHERE h.viaje_cliente_id_viaje_cliente = v.id_viaje_cliente LIMIT 1), '') AS nombre_completo_empleado
FROM viaje_cliente v JOIN cliente c ON c.id_cliente = v.cliente_id_cliente
LEFT JOIN transporte t ON t.id_transporte = v.transporte_id_transporte
WHERE v.fecha_salida_viaje_cliente = p_fecha ORDER BY v.id_viaje_cliente//

CREATE PROCEDURE registrar_solo_viaje_externo(p_fecha DATE, p_placa VARCHAR(15), p_obs TEXT, p_prov INT)
INSERT INTO viaje_particular (fecha_viaje_particular, placa_veh_viaje_particular, observaciones_viaje_particular,
 proveedor_id_proveedor) VALUES (p_fecha, p_placa, p_obs, p_prov)//
CREATE PROCEDURE actualizar_viaje_externo(p_fecha DATE, p_placa VARCHAR(15), p_obs TEXT, p_prov INT, p_id INT)
UPDATE viaje_particular SET fecha_viaje_particular = p_fecha, placa_veh_viaje_particular = p_placa,
 observaciones_viaje_particular = p_obs, proveedor_id_proveedor = p_prov WHERE id_viaje_particular = p_id//
CREATE PROCEDURE recuperar_id_ultimo_viaje_externo()
SELECT MAX(id_viaje_particular) AS ultimo_id_viaje_externo FROM viaje_particular//
CREATE PROCEDURE registrar_material_viaje_externo(p_viaje INT, p_mat INT, p_peso INT)
INSERT INTO viaje_particular_has_material (viaje_particular_id_viaje_particular, material_id_material, peso_material)
VALUES (p_viaje, p_mat, IFNULL(p_peso, 0))//
CREATE PROCEDURE eliminar_viaje_externo_has_material(p_viaje INT)
DELETE FROM viaje_particular_has_material WHERE viaje_particular_id_viaje_particular = p_viaje//
CREATE PROCEDURE recuperar_viaje_externo_has_material(p_viaje INT)
SELECT m.id_material, m.tipo_material, h.peso_material FROM viaje_particular_has_material h
JOIN material m ON m.id_material = h.material_id_material WHERE h.viaje_particular_id_viaje_particular = p_viaje//
CREATE PROCEDURE eliminar_viaje_externo(p_viaje INT) DELETE FROM viaje_particular WHERE id_viaje_particular = p_viaje//
CREATE PROCEDURE recuperar_viaje_externo(p_fecha DATE)
SELECT v.*, p.razon_social_proveedor FROM viaje_particular v JOIN proveedor p ON p.id_proveedor = v.proveedor_id_proveedor
WHERE v.fecha_viaje_particular = p_fecha ORDER BY v.id_viaje_particular//

CREATE PROCEDURE registrar_voucher(p_camion INT, p_num INT, p_fecha DATE, p_extra DECIMAL(9,2), p_super DECIMAL(9,2),
 p_diesel DECIMAL(9,2), p_aceite DECIMAL(9,2), p_filtros DECIMAL(9,2), p_varios DECIMAL(9,2), p_total DECIMAL(9,2))
INSERT INTO voucher (transporte_id_transporte, numero_voucher, fecha_emision_voucher, valor_gas_extra_voucher,
 valor_gas_super_voucher, valor_diesel_voucher, valor_aceite_voucher, valor_filtros_voucher, valor_varios_voucher,
 valor_total_voucher) VALUES (p_camion, p_num, p_fecha, IFNULL(p_extra, 0), IFNULL(p_super, 0), IFNULL(p_diesel, 0),
 IFNULL(p_aceite, 0), IFNULL(p_filtros, 0), IFNULL(p_varios, 0), IFNULL(p_total, 0))//
CREATE PROCEDURE actualizar_voucher(p_num INT, p_fecha DATE, p_extra DECIMAL(9,2), p_super DECIMAL(9,2),
 p_diesel DECIMAL(9,2), p_aceite DECIMAL(9,2), p_filtros DECIMAL(9,2), p_varios DECIMAL(9,2), p_total DECIMAL(9,2), p_id INT)
UPDATE voucher SET numero_voucher = p_num, fecha_emision_voucher = p_fecha, valor_gas_extra_voucher = IFNULL(p_extra, 0),
 valor_gas_super_voucher = IFNULL(p_super, 0), valor_diesel_voucher = IFNULL(p_diesel, 0),
 valor_aceite_voucher = IFNULL(p_aceite, 0), valor_filtros_voucher = IFNULL(p_filtros, 0),
 valor_varios_voucher = IFNULL(p_varios, 0), valor_total_voucher = IFNULL(p_total, 0) WHERE id_voucher = p_id//
CREATE PROCEDURE eliminar_voucher(p_id INT) DELETE FROM voucher WHERE id_voucher = p_id//
CREATE PROCEDURE recuperar_voucher(p_camion INT)
SELECT v.*, t.placa_transporte FROM voucher v JOIN transporte t ON t.id_transporte = v.transporte_id_transporte
WHERE v.transporte_id_transporte = p_camion ORDER BY v.fecha_emision_voucher DESC, v.id_voucher DESC//

CREATE PROCEDURE registrar_voucher_proveedor(p_num INT, p_fecha DATE, p_extra DECIMAL(9,2), p_super DECIMAL(9,2),
 p_diesel DECIMAL(9,2), p_aceite DECIMAL(9,2), p_filtros DECIMAL(9,2), p_varios DECIMAL(9,2), p_total DECIMAL(9,2),
 p_prov INT, p_placa VARCHAR(15))
INSERT INTO voucher_proveedor (numero_voucher_proveedor, fecha_emision_voucher_proveedor, valor_gas_extra_voucher_proveedor,
 valor_gas_super_voucher_proveedor, valor_diesel_voucher_proveedor, valor_aceite_voucher_proveedor,
 valor_filtros_voucher_proveedor, valor_varios_voucher_proveedor, valor_total_voucher_proveedor, proveedor_id_proveedor,
 placa_voucher_proveedor) VALUES (p_num, p_fecha, IFNULL(p_extra, 0), IFNULL(p_super, 0), IFNULL(p_diesel, 0),
 IFNULL(p_aceite, 0), IFNULL(p_filtros, 0), IFNULL(p_varios, 0), IFNULL(p_total, 0), p_prov, p_placa)//
CREATE PROCEDURE actualizar_voucher_proveedor(p_num INT, p_fecha DATE, p_extra DECIMAL(9,2), p_super DECIMAL(9,2),
 p_diesel DECIMAL(9,2), p_aceite DECIMAL(9,2), p_filtros DECIMAL(9,2), p_varios DECIMAL(9,2), p_total DECIMAL(9,2),
 p_prov INT, p_placa VARCHAR(15), p_id INT)
UPDATE voucher_proveedor SET numero_voucher_proveedor = p_num, fecha_emision_voucher_proveedor = p_fecha,
 valor_gas_extra_voucher_proveedor = IFNULL(p_extra, 0), valor_gas_super_voucher_proveedor = IFNULL(p_super, 0),
 valor_diesel_voucher_proveedor = IFNULL(p_diesel, 0), valor_aceite_voucher_proveedor = IFNULL(p_aceite, 0),
 valor_filtros_voucher_proveedor = IFNULL(p_filtros, 0), valor_varios_voucher_proveedor = IFNULL(p_varios, 0),
 valor_total_voucher_proveedor = IFNULL(p_total, 0), proveedor_id_proveedor = p_prov, placa_voucher_proveedor = p_placa
WHERE id_voucher_proveedor = p_id//
CREATE PROCEDURE eliminar_voucher_proveedor(p_id INT) DELETE FROM voucher_proveedor WHERE id_voucher_proveedor = p_id//
CREATE PROCEDURE recuperar_voucher_proveedor()
SELECT v.*, p.razon_social_proveedor FROM voucher_proveedor v JOIN proveedor p ON p.id_proveedor = v.proveedor_id_proveedor
ORDER BY v.fecha_emision_voucher_proveedor DESC, v.id_voucher_proveedor DESC//
CREATE PROCEDURE calculo_voucher_proveedor(p_razon VARCHAR(100), p_desde DATE, p_hasta DATE)
SELECT IFNULL(SUM(v.valor_total_voucher_proveedor), 0) AS total FROM voucher_proveedor v
JOIN proveedor p ON p.id_proveedor = v.proveedor_id_proveedor
WHERE p.razon_social_proveedor = p_razon AND v.fecha_emision_voucher_proveedor BETWEEN p_desde AND p_hasta//

CREATE PROCEDURE registrar_voucher_externo(p_num INT, p_fecha DATE, p_extra DECIMAL(9,2), p_super DECIMAL(9,2),
 p_diesel DECIMAL(9,2), p_aceite DECIMAL(9,2), p_filtros DECIMAL(9,2), p_varios DECIMAL(9,2), p_total DECIMAL(9,2),
 p_placa VARCHAR(15), p_duenio VARCHAR(100))
INSERT INTO voucher_externo (numero_voucher_externo, fecha_emision_voucher_externo, valor_gas_extra_voucher_externo,
 valor_gas_super_voucher_externo, valor_diesel_voucher_externo, valor_aceite_voucher_externo, valor_filtros_voucher_externo,
 valor_varios_voucher_externo, valor_total_voucher_externo, placa_voucher_externo, nombre_duenio_voucher_externo)
VALUES (p_num, p_fecha, IFNULL(p_extra, 0), IFNULL(p_super, 0), IFNULL(p_diesel, 0), IFNULL(p_aceite, 0),
 IFNULL(p_filtros, 0), IFNULL(p_varios, 0), IFNULL(p_total, 0), p_placa, p_duenio)//
CREATE PROCEDURE actualizar_voucher_externo(p_num INT, p_fecha DATE, p_extra DECIMAL(9,2), p_super DECIMAL(9,2),
 p_diesel DECIMAL(9,2), p_aceite DECIMAL(9,2), p_filtros DECIMAL(9,2), p_varios DECIMAL(9,2), p_total DECIMAL(9,2),
 p_placa VARCHAR(15), p_duenio VARCHAR(100), p_id INT)
UPDATE voucher_externo SET numero_voucher_externo = p_num, fecha_emision_voucher_externo = p_fecha,
 valor_gas_extra_voucher_externo = IFNULL(p_extra, 0), valor_gas_super_voucher_externo = IFNULL(p_super, 0),
 valor_diesel_voucher_externo = IFNULL(p_diesel, 0), valor_aceite_voucher_externo = IFNULL(p_aceite, 0),
 valor_filtros_voucher_externo = IFNULL(p_filtros, 0), valor_varios_voucher_externo = IFNULL(p_varios, 0),
 valor_total_voucher_externo = IFNULL(p_total, 0), placa_voucher_externo = p_placa, nombre_duenio_voucher_externo = p_duenio
WHERE id_voucher_externo = p_id//
CREATE PROCEDURE eliminar_voucher_externo(p_id INT) DELETE FROM voucher_externo WHERE id_voucher_externo = p_id//
CREATE PROCEDURE recuperar_voucher_externo()
SELECT v.*, v.placa_voucher_externo AS placa_voucher_proveedor FROM voucher_externo v
ORDER BY v.fecha_emision_voucher_externo DESC, v.id_voucher_externo DESC//
CREATE PROCEDURE calculo_voucher_externo(p_desde DATE, p_hasta DATE)
SELECT IFNULL(SUM(valor_total_voucher_externo), 0) AS valorVoucher FROM voucher_externo
WHERE fecha_emision_voucher_externo BETWEEN p_desde AND p_hasta//
DELIMITER ;
