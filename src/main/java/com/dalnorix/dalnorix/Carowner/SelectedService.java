package com.dalnorix.dalnorix.Carowner;

/**
 * One service toggled in a service picker: its id, its name, and whether it is checked now.
 */
public class SelectedService {

    private String service_id;
    private String service_name;
    private boolean status;

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
