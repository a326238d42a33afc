CREATE TABLE IF NOT EXISTS api_user_profile (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    api_key VARCHAR(64) NOT NULL UNIQUE,
    secret_key VARCHAR(64) NOT NULL,
    developer_id VARCHAR(64),
    version VARCHAR(16),
    api_user_type VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS api_developer_map (
    developer_id VARCHAR(64) PRIMARY KEY,
    fixed_type VARCHAR(32),
    ref_id VARCHAR(64),
    belong_system VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS api_developer (
    developer_id VARCHAR(64) PRIMARY KEY,
    provider_id VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS api_developer_domain (
    developer_id VARCHAR(64) PRIMARY KEY,
    domain VARCHAR(255),
    sid VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS api_user_security_policy (
    api_key VARCHAR(64) NOT NULL,
    policy_name VARCHAR(32) NOT NULL,
    policy_value VARCHAR(255),
    enabled BOOLEAN NOT NULL DEFAULT TRUE,
    PRIMARY KEY (api_key, policy_name)
);

CREATE TABLE IF NOT EXISTS transaction_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    level VARCHAR(16),
    system_id VARCHAR(32),
    login_id VARCHAR(128),
    api_user_name VARCHAR(128),
    user_id VARCHAR(128),
    session_id VARCHAR(128),
    input TEXT,
    output TEXT,
    component_id VARCHAR(128),
    exception_name VARCHAR(128),
    exception_detail TEXT,
    content TEXT,
    timestamp VARCHAR(20),
    api_service_name VARCHAR(255)
);
