-- Tables of the funding plan service (MariaDB / MySQL). Every statement is safe to run on
-- each start: tables are only created when missing.

CREATE TABLE IF NOT EXISTS advance (
  id BIGINT NOT NULL AUTO_INCREMENT,
  status INT,
  pay_amount DECIMAL(18,2) DEFAULT 0,
  user_id BIGINT,
  cancel_amount DECIMAL(18,2) DEFAULT 0,
  finish_pay_time DATETIME,
  company_id BIGINT,
  company_org_id BIGINT,
  tenant_id BIGINT,
  cancel_date DATETIME,
  pay_date DATETIME,
  advance_no VARCHAR(64),
  seller_tax_no VARCHAR(30),
  purchaser_tax_no VARCHAR(30),
  department_id BIGINT,
  advance_amount DECIMAL(18,2) DEFAULT 0,
  seller_name VARCHAR(50),
  purchaser_name VARCHAR(50),
  contract_no VARCHAR(90),
  pay_way INT,
  seller_no VARCHAR(30),
  contract_amount DECIMAL(18,2) DEFAULT 0,
  department VARCHAR(36),
  seller_address VARCHAR(100),
  seller_tel VARCHAR(255),
  purchaser_address VARCHAR(100),
  purchaser_tel VARCHAR(255),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS advance_invoice_details (
  id BIGINT NOT NULL AUTO_INCREMENT,
  advance_id BIGINT,
  invoice_id BIGINT,
  cancel_amount DECIMAL(18,2) DEFAULT 0,
  cancel_way INT,
  user_id BIGINT,
  user_name VARCHAR(255),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS advance_operate_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  advance_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  comments VARCHAR(1000),
  operate INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS organization_info (
  id BIGINT NOT NULL AUTO_INCREMENT,
  tenant_id BIGINT,
  company_id BIGINT,
  org_id BIGINT,
  tax_no VARCHAR(64),
  company_no VARCHAR(64),
  company_name VARCHAR(255),
  purchaser_tax_no VARCHAR(64) DEFAULT '',
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS pay_invoice (
  id BIGINT NOT NULL AUTO_INCREMENT,
  freeze_amount DECIMAL(18,2) DEFAULT 0,
  invoice_code VARCHAR(64),
  invoice_no VARCHAR(64),
  business_no VARCHAR(64),
  seller_tenant_id BIGINT,
  seller_company_id BIGINT,
  seller_org_id BIGINT,
  seller_tax_no VARCHAR(64),
  seller_name VARCHAR(255),
  purchaser_tenant_id BIGINT,
  purchaser_company_id BIGINT,
  purchaser_org_id BIGINT,
  purchaser_name VARCHAR(255),
  purchaser_tax_no VARCHAR(64),
  paper_drew_date VARCHAR(10),
  amount_with_tax DECIMAL(18,2) DEFAULT 0,
  purchaser_no VARCHAR(64),
  seller_no VARCHAR(64),
  business VARCHAR(255),
  pay_way INT,
  department VARCHAR(255),
  department_id BIGINT,
  pay_date DATETIME,
  sap_voucher VARCHAR(64),
  cancel_amount DECIMAL(18,2) DEFAULT 0,
  source VARCHAR(64),
  status INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS pay_invoice_interface (
  id BIGINT NOT NULL AUTO_INCREMENT,
  message_body MEDIUMTEXT,
  message_id VARCHAR(64),
  flag INT,
  result VARCHAR(1000),
  invoice_code VARCHAR(64),
  invoice_no VARCHAR(64),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_info (
  id BIGINT NOT NULL AUTO_INCREMENT,
  total_amount DECIMAL(18,2) DEFAULT 0,
  tenant_id BIGINT,
  company_name VARCHAR(255),
  company_org_id BIGINT,
  company_tax_no VARCHAR(64),
  plan_no VARCHAR(64),
  comments VARCHAR(1000),
  user_id BIGINT,
  username VARCHAR(255),
  plan_end_day DATETIME,
  submit_amount DECIMAL(18,2) DEFAULT 0,
  status INT,
  department_id BIGINT,
  department VARCHAR(255),
  company_id BIGINT,
  plan_month VARCHAR(10),
  type INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_invoice_details (
  id BIGINT NOT NULL AUTO_INCREMENT,
  plan_id BIGINT,
  invoice_id BIGINT,
  plan_amount DECIMAL(18,2) DEFAULT 0,
  pay_way INT,
  seller_tax_no VARCHAR(64),
  seller_no VARCHAR(64),
  original_pay_way INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_invoice_details_change (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_way INT,
  plan_init_amount DECIMAL(18,2) DEFAULT 0,
  adjust_amount DECIMAL(18,2) DEFAULT 0,
  plan_id BIGINT,
  invoice_id BIGINT,
  seller_no VARCHAR(64),
  plan_amount DECIMAL(18,2) DEFAULT 0,
  seller_tax_no VARCHAR(64),
  original_pay_way INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_invoice_excel (
  id BIGINT NOT NULL AUTO_INCREMENT,
  type TINYINT(1) DEFAULT 0,
  purchaser_name VARCHAR(255),
  purchaser_tax_no VARCHAR(64),
  seller_tax_no VARCHAR(64),
  seller_no VARCHAR(64),
  seller_name VARCHAR(255),
  department VARCHAR(255),
  pay_way VARCHAR(64),
  pay_date DATETIME,
  amount_with_tax DECIMAL(18,2) DEFAULT 0,
  business VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_operate_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  plan_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  comments VARCHAR(1000),
  operate INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pay (
  id BIGINT NOT NULL AUTO_INCREMENT,
  plan_id BIGINT,
  pkg_id BIGINT NOT NULL DEFAULT 0,
  seller_tax_no VARCHAR(64),
  seller_no VARCHAR(64),
  pay_way INT,
  status INT,
  status_account INT,
  account_time DATETIME,
  pay_amount DECIMAL(18,2) DEFAULT 0,
  pay_no VARCHAR(64),
  pay_way_real INT,
  comments VARCHAR(1000),
  executor_user_id BIGINT,
  fund_purpose INT,
  pkg_no VARCHAR(64),
  executor_username VARCHAR(255),
  user_name VARCHAR(255),
  user_id BIGINT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pay_advance_details (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_id BIGINT,
  pkg_id BIGINT DEFAULT 0,
  seller_tax_no VARCHAR(64),
  advance_id BIGINT,
  pay_amount DECIMAL(18,2) DEFAULT 0,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pay_attachment (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_id BIGINT,
  file_id BIGINT,
  file_name VARCHAR(255),
  new_file_name VARCHAR(255),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pay_bill (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_id BIGINT,
  amount DECIMAL(18,2) DEFAULT 0,
  bill_number VARCHAR(255),
  bill_date DATETIME,
  bill_end_date DATETIME,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pay_invoice_details (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_id BIGINT,
  pkg_id BIGINT DEFAULT 0,
  seller_tax_no VARCHAR(64),
  invoice_id BIGINT,
  pay_amount DECIMAL(18,2) DEFAULT 0,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pay_operate_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_id BIGINT,
  user_id BIGINT,
  user_name VARCHAR(255),
  comments VARCHAR(1000),
  operate INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pkg (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_way INT,
  executor_user_id BIGINT,
  executor_username VARCHAR(255),
  pkg_no VARCHAR(64),
  plan_id BIGINT,
  user_id BIGINT,
  business VARCHAR(255),
  total_amount DECIMAL(18,2) DEFAULT 0,
  comments VARCHAR(1000),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_pkg_change (
  id BIGINT NOT NULL AUTO_INCREMENT,
  names VARCHAR(1000),
  pay_way INT,
  plan_init_amount DECIMAL(18,2) DEFAULT 0,
  adjust_amount DECIMAL(18,2) DEFAULT 0,
  operation INT,
  business VARCHAR(255),
  comments VARCHAR(1000),
  user_id BIGINT,
  pkg_no VARCHAR(64),
  plan_id BIGINT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_seller (
  id BIGINT NOT NULL AUTO_INCREMENT,
  comments VARCHAR(1000),
  plan_id BIGINT,
  seller_tax_no VARCHAR(64),
  seller_no VARCHAR(64),
  plan_seller_no VARCHAR(64),
  pay_end_amount DECIMAL(18,2) DEFAULT 0,
  pay_remain_amount DECIMAL(18,2) DEFAULT 0,
  pre_pay_amount DECIMAL(18,2) DEFAULT 0,
  receive_amount DECIMAL(18,2) DEFAULT 0,
  pay_way INT,
  plan_amount DECIMAL(18,2) DEFAULT 0,
  fund_purpose INT,
  executor_user_id BIGINT DEFAULT 0,
  executor_username VARCHAR(255),
  business VARCHAR(255),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS plan_seller_change (
  id BIGINT NOT NULL AUTO_INCREMENT,
  operation INT,
  pay_way INT,
  plan_init_amount DECIMAL(18,2) DEFAULT 0,
  adjust_amount DECIMAL(18,2) DEFAULT 0,
  executor_username VARCHAR(1000),
  plan_id BIGINT,
  seller_no VARCHAR(64),
  plan_amount DECIMAL(18,2) DEFAULT 0,
  seller_tax_no VARCHAR(64),
  plan_seller_no VARCHAR(64),
  pay_end_amount DECIMAL(18,2) DEFAULT 0,
  pay_remain_amount DECIMAL(18,2) DEFAULT 0,
  pre_pay_amount DECIMAL(18,2) DEFAULT 0,
  receive_amount DECIMAL(18,2) DEFAULT 0,
  fund_purpose INT,
  executor_user_id BIGINT,
  business VARCHAR(255),
  comments VARCHAR(1000),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
