#!/usr/bin/env bash
# Installs MariaDB if missing, starts it on 127.0.0.1:3306, creates the program's user and loads db/schema.sql;
# writes the program's configuracion.properties where it has none.
# Run as root; safe to re-run (the data stays unless --reset). Settings for configuracion.properties:
#   ipServidor=127.0.0.1 puertoServidor=3306 nombreBaseDatos=transportes_norte usuarioServidor=transportes contrasenaServidor=transportes
set -euo pipefail
cd "$(dirname "$0")"
DB_USER=transportes DB_PASS=transportes

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -q
  apt-get install -y -q mariadb-server mariadb-client
fi

if [ -d /etc/mysql/mariadb.conf.d ]; then
  cat > /etc/mysql/mariadb.conf.d/99-transportes-norte.cnf <<'CNF'
[mysqld]
bind-address=127.0.0.1
port=3306
character-set-server=utf8mb4
collation-server=utf8mb4_general_ci
max_allowed_packet=64M
max_connections=1000
wait_timeout=120
CNF
fi

if ! mysqladmin ping --silent >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  if [ ! -d /var/lib/mysql/mysql ]; then
    mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
  fi
  setsid nohup mysqld_safe >/dev/null 2>&1 < /dev/null &
  for _ in $(seq 1 60); do
    mysqladmin ping --silent >/dev/null 2>&1 && break
    sleep 1
  done
  mysqladmin ping --silent >/dev/null 2>&1 || { echo "MariaDB did not start" >&2; exit 1; }
fi

mysql <<SQL
SET GLOBAL character_set_server='utf8mb4', collation_server='utf8mb4_general_ci', max_allowed_packet=67108864,
 max_connections=1000, wait_timeout=120;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
ALTER USER '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL PRIVILEGES ON transportes_norte.* TO '$DB_USER'@'localhost', '$DB_USER'@'127.0.0.1';
GRANT SELECT ON mysql.proc TO '$DB_USER'@'localhost', '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
# the schema is loaded once; --reset loads it anew (wiping the data)
if [ "${1:-}" = --reset ] || ! mysql -e 'USE transportes_norte' 2>/dev/null; then mysql < schema.sql; fi
[ -f ../configuracion.properties ] || printf '%s\n' horaSalida=18\:00 ipServidor=127.0.0.1 puertoServidor=3306 \
  nombreBaseDatos=transportes_norte usuarioServidor=$DB_USER contrasenaServidor=$DB_PASS > ../configuracion.properties
echo "MariaDB ready: 127.0.0.1:3306 database transportes_norte user $DB_USER"
