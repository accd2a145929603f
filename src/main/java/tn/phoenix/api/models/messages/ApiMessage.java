package tn.phoenix.api.models.messages;

/**
 * Api message base class
 */

public class ApiMessage {}
