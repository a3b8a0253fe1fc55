placeholder effect pup_go
